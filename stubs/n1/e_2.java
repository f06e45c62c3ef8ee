// Stand-in for the shrunk name of media3's DefaultAnalyticsCollector (internals only): d = the media period queue
// tracker, g = the player; Y = generateEventTime, b0 = sendEvent; o/q = media-source and DRM events.
package n1;

public class e_2 {
    public final B4.a_2 d = new B4.a_2();
    public g1.X_2 g;
    public final java.util.ArrayList<Object> events = new java.util.ArrayList<>();

    /** generateEventTime(mediaPeriodId) */
    public a_2 Y(y1.B_2 mediaPeriodId) {
        return new a_2(mediaPeriodId);
    }

    /** sendEvent(eventTime, eventFlag, event) */
    public void b0(a_2 eventTime, int eventFlag, Object event) {
        events.add(event);
    }

    /** onDownstreamFormatChanged(windowIndex, mediaPeriodId, mediaLoadData) */
    public void o(Integer windowIndex, y1.B_2 mediaPeriodId, Object mediaLoadData) {
        b0(Y(mediaPeriodId), 1004, mediaLoadData);
    }

    /** onDrmSessionManagerError(windowIndex, mediaPeriodId, error) */
    public void q(Integer windowIndex, y1.B_2 mediaPeriodId, Exception error) {
        b0(Y(mediaPeriodId), 1024, error);
    }
}
