// Stand-in for the shrunk name of androidx.core.util.Preconditions: f(message, expression) = checkState(expression, message).
package a;

import androidx.core.util.Preconditions;

public final class a_2 {
    private a_2() {
    }

    public static void f(String message, boolean expression) {
        Preconditions.checkState(expression, message);
    }

    /** Shrunk name (merged into this class) of camera-core's TargetUtils.getHumanReadableName(targets). */
    public static String p(int targets) {
        return androidx.camera.core.processing.TargetUtils.getHumanReadableName(targets);
    }
}
