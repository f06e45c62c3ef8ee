// Stand-in for the shrunk name of media3's Assertions: g = checkArgument.
package F8;

public final class a_2 {
    private a_2() {
    }

    /** Assertions.checkArgument(expression) */
    public static void g(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
