// Stand-in for the shrunk name of androidx.collection.LongSparseArray as the shrunk code reads it directly
// (a = garbage flag, b = keys, c = values, d = size, e = DELETED; g = size(), h = valueAt, i = put, f = get).
package androidx.collection;

public class j {
    public static final Object e = new Object();

    public boolean a;
    public long[] b = new long[10];
    public Object[] c = new Object[10];
    public int d;

    private void gc() {
        int n = d;
        int o = 0;
        for (int i = 0; i < n; i++) {
            Object value = c[i];
            if (value != e) {
                if (i != o) {
                    b[o] = b[i];
                    c[o] = value;
                    c[i] = null;
                }
                o++;
            }
        }
        a = false;
        d = o;
    }

    /** size() */
    public int g() {
        if (a) {
            gc();
        }
        return d;
    }

    /** valueAt(index) */
    public Object h(int index) {
        if (a) {
            gc();
        }
        return c[index];
    }

    /** get(key) */
    public Object f(long key) {
        for (int i = 0; i < d; i++) {
            if (b[i] == key && c[i] != e) {
                return c[i];
            }
        }
        return null;
    }

    /** put(key, value) */
    public void i(long key, Object value) {
        for (int i = 0; i < d; i++) {
            if (b[i] == key) {
                c[i] = value;
                return;
            }
        }
        if (a) {
            gc();
        }
        if (d == b.length) {
            b = java.util.Arrays.copyOf(b, d * 2);
            c = java.util.Arrays.copyOf(c, d * 2);
        }
        b[d] = key;
        c[d] = value;
        d++;
    }
}
