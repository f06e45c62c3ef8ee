// Stand-in for the shrunk name of media3's Assertions: checkState.
package helpers;

public final class Helpers {
    private Helpers() {
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
