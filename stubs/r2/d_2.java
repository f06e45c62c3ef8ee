// Stand-in for a shrunk media3 session helper (r2.d_2): o = whether an action is a custom command the session
// accepts without it being listed.
package r2;

public final class d_2 {
    private d_2() {
    }

    public static boolean o(String action) {
        return false;
    }
}
