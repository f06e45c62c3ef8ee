// Stand-in for com.google.common.collect.ObjectArrays.checkElementsNotNull (package-private in Guava) under the
// humanized name collect.ApiValidator: every one of the first n elements must be non-null.
package collect;

public final class ApiValidator {
    private ApiValidator() {
    }

    public static Object[] checkElements(int length, Object[] elements) {
        for (int i = 0; i < length; i++) {
            if (elements[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
        return elements;
    }
}
