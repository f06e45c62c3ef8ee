// Stand-in for the shrunk name of media3's AnalyticsListener.EventTime: b = the media period it is for.
package n1;

public class a_2 {
    public final Object b;

    public a_2(Object mediaPeriodId) {
        this.b = mediaPeriodId;
    }
}
