// Stand-in for the shrunk name of zxing's GenericGF (the Galois field GF(size) used by Reed-Solomon), written out
// because the shrunk callers read its tables and its zero/one polynomials as fields. It carries the names both
// callers use: WorkerSettings (b = multiply, b[] = log table, c = zero) and ComponentHolder (expTable, logTable,
// generatorBase, size, multiply, inverse, zero, one, FIELD_256 = QR_CODE_FIELD_256).
package Q6;

import app.adapter2.WorkerSettings;

public final class a_2 {
    /** GenericGF.QR_CODE_FIELD_256: x^8 + x^4 + x^3 + x^2 + 1, generator base 0. */
    public static final a_2 FIELD_256 = new a_2(0x011D, 256, 0);
    /** Shrunk name of GenericGF.MAXICODE_FIELD_64: x^6 + x + 1, generator base 1 (read by WorkerSettings.evaluateAt). */
    public static final a_2 h = new a_2(0x43, 64, 1);

    public final int[] expTable;
    public final int[] logTable;
    /** Shrunk names of expTable and logTable. */
    public final int[] a;
    public final int[] b;
    public final WorkerSettings zero;
    public final WorkerSettings one;
    /** Shrunk names of zero and one. */
    public final WorkerSettings c;
    public final WorkerSettings d;
    public final int size;
    public final int primitive;
    public final int generatorBase;

    public a_2(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;
        expTable = new int[size];
        logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x *= 2;
            if (x >= size) {
                x ^= primitive;
                x &= size - 1;
            }
        }
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        a = expTable;
        b = logTable;
        zero = new WorkerSettings(this, new int[] { 0 });
        one = new WorkerSettings(this, new int[] { 1 });
        c = zero;
        d = one;
    }

    public int exp(int a) {
        return expTable[a];
    }

    public int log(int a) {
        if (a == 0) {
            throw new IllegalArgumentException();
        }
        return logTable[a];
    }

    public int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        return expTable[size - logTable[a] - 1];
    }

    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    /** Shrunk name of multiply. */
    public int b(int a, int b) {
        return multiply(a, b);
    }

    @Override
    public String toString() {
        return "GF(0x" + Integer.toHexString(primitive) + ',' + size + ')';
    }
}
