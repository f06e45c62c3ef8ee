// Stand-in for the shrunk name of media3's ConditionVariable (d = open): hands on to it.
package androidx.media3.common.util;

public final class g_2 {
    public final ConditionVariable condition = new ConditionVariable();

    /** open() */
    public boolean d() {
        return condition.open();
    }
}
