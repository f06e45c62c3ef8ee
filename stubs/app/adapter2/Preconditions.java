// Stand-in for Guava's com.google.common.math.MathPreconditions (package-private in the served Guava):
// checkExact = checkRoundingUnnecessary.
package app.adapter2;

public final class Preconditions {
    private Preconditions() {
    }

    /** MathPreconditions.checkRoundingUnnecessary(condition) */
    public static void checkExact(boolean condition) {
        if (!condition) {
            throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
        }
    }
}
