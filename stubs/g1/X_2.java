// Stand-in for the shrunk name of media3's Player (internals only): o0 = getCurrentTimeline.
package g1;

public class X_2 {
    public Object timeline;

    /** getCurrentTimeline() */
    public Object o0() {
        return timeline;
    }
}
