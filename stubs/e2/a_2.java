// Stand-in for the shrunk name of media3's CuesWithTiming: a = cues, b = startTimeUs, c = durationUs, d = endTimeUs.
package e2;

import java.util.List;

public class a_2 {
    public final List a;
    public final long b;
    public final long c;
    public final long d;

    public a_2(List cues, long startTimeUs, long durationUs) {
        this.a = cues;
        this.b = startTimeUs;
        this.c = durationUs;
        this.d = durationUs == -9223372036854775807L || startTimeUs == -9223372036854775807L ? -9223372036854775807L : startTimeUs + durationUs;
    }
}
