// Stand-in for the shrunk float check of androidx.core Preconditions (checkArgumentFinite): hands on to the same test.
package checks;

public final class FloatChecks {
    private FloatChecks() {
    }

    public static float check(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("value must not be NaN");
        }
        return value;
    }
}
