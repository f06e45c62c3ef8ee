// Stand-in for Guava's ObjectCountHashMap as the shrunk ImmutableMultiset.Builder uses it: parallel key and count
// arrays with a size (a plain linear map, insertion ordered).
package collect;

import java.util.Arrays;

public class CountMap {
    public Object[] keys = new Object[0];
    public int[] counts = new int[0];
    public int size;

    public void init(int capacity) {
        keys = new Object[Math.max(capacity, 1)];
        counts = new int[Math.max(capacity, 1)];
        size = 0;
    }

    public void ensureCapacity(int capacity) {
        if (capacity > keys.length) {
            keys = Arrays.copyOf(keys, capacity);
            counts = Arrays.copyOf(counts, capacity);
        }
    }

    public int indexOf(Object key) {
        for (int i = 0; i < size; i++) {
            if (java.util.Objects.equals(keys[i], key)) {
                return i;
            }
        }
        return -1;
    }

    /** Adds count to the key's count, inserting the key when it is new. */
    public void add(Object key, int count) {
        int index = indexOf(key);
        if (index >= 0) {
            counts[index] += count;
            return;
        }
        ensureCapacity(Math.max(size + 1, keys.length * 2));
        keys[size] = key;
        counts[size] = count;
        size++;
    }
}
