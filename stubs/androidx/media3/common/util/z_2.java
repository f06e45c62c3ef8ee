// Stand-in for a shrunk media3 internal action run from a handler message (m_2 kind 1): a() runs it.
package androidx.media3.common.util;

public class z_2 {
    public Runnable action;

    public void a() {
        if (action != null) {
            action.run();
        }
    }
}
