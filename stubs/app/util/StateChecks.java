// Stand-in for the shrunk name of androidx.media3.common.util.Assertions: hands on to it.
package app.util;

import androidx.media3.common.util.Assertions;

public final class StateChecks {
    private StateChecks() {
    }

    public static void checkState(boolean expression) {
        Assertions.checkState(expression);
    }
}
