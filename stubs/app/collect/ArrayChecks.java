// Stand-in for the humanized name of Guava's ObjectArrays.checkElementsNotNull (package-private): hands on to y6.s_2.
package app.collect;

public final class ArrayChecks {
    private ArrayChecks() {
    }

    public static Object[] checkElementsNotNull(int length, Object... array) {
        return y6.s_2.c(length, array);
    }
}
