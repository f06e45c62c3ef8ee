// Stand-in for the shrunk name of media3's TimestampAdjuster: hands on to androidx.media3.common.util.TimestampAdjuster.
package androidx.media3.common.util;

public class H_2 {
    public final TimestampAdjuster adjuster;

    public H_2(long firstSampleTimestampUs) {
        this.adjuster = new TimestampAdjuster(firstSampleTimestampUs);
    }
}
