// Stand-in for the shrunk name of Guava's ObjectArrays (package-private checkElementsNotNull): c(n, array) checks the
// first n elements are not null.
package y6;

public final class s_2 {
    private s_2() {
    }

    public static Object[] c(int length, Object... array) {
        for (int i = 0; i < length; i++) {
            if (array[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
        return array;
    }
}
