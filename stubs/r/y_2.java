// Stand-in for a shrunk R8 enum helper (r.y_2): j = the 0-based ordinal of an unboxed (1-based) enum value.
package r;

public final class y_2 {
    private y_2() {
    }

    public static int j(int value) {
        return value - 1;
    }
}
