// Stand-in for a shrunk media3 analytics event (l6.a_2): video-disabled with its event time and decoder counters.
package l6;

public class a_2 {
    public final Object a;
    public final Object b;

    public a_2(Object eventTime, Object counters) {
        this.a = eventTime;
        this.b = counters;
    }
}
