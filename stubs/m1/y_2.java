// Stand-in for a shrunk media3 listener event (m1.y_2): onVideoSizeChanged with the new size.
package m1;

public class y_2 {
    public final g1.r0_2 a;

    public y_2(g1.r0_2 videoSize) {
        this.a = videoSize;
    }
}
