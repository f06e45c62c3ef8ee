// Stand-in for the humanized name of media3's Assertions (checks.Assertions): hands on to it; the message form
// formats its argument like Guava's checkArgument.
package checks;

public final class Assertions {
    private Assertions() {
    }

    public static void checkArgument(boolean expression) {
        androidx.media3.common.util.Assertions.checkArgument(expression);
    }

    public static void checkArgumentWithMessage(boolean expression, String template, Object argument) {
        com.google.common.base.Preconditions.checkArgument(expression, template, argument);
    }

    public static void checkState(boolean expression) {
        androidx.media3.common.util.Assertions.checkState(expression);
    }
}
