// Stand-in for the shrunk name of androidx.core.util.Preconditions: f(message, expression) = checkState(expression, message).
package a;

import androidx.core.util.Preconditions;

public final class a_2 {
    private a_2() {
    }

    public static void f(String message, boolean expression) {
        Preconditions.checkState(expression, message);
    }
}
