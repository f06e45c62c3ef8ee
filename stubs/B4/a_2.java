// Stand-in for the shrunk name of media3's DefaultAnalyticsCollector.MediaPeriodQueueTracker: a = the period,
// b = the media period queue, d = the current player period, e = the playing period, f = the reading period.
package B4;

public class a_2 {
    public Object a;
    public Object b;
    public Object d;
    public Object e;
    public Object f;

    /** findCurrentPlayerMediaPeriodInQueue(player, queue, playingPeriod, period) */
    public static y1.B_2 e(g1.X_2 player, y6.M_2 queue, y1.B_2 playingPeriod, g1.d0_2 period) {
        return playingPeriod;
    }

    /** updateMediaPeriodTimelines(timeline) */
    public void j(Object timeline) {
    }
}
