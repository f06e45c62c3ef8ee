// Stand-in for the shrunk name of media3's MediaSourceEventListener.EventDispatcher: a = windowIndex,
// b = mediaPeriodId.
package r1;

public class k_2 {
    public final int a;
    public final y1.B_2 b;

    public k_2(int windowIndex, y1.B_2 mediaPeriodId) {
        this.a = windowIndex;
        this.b = mediaPeriodId;
    }
}
