// Stand-in for the shrunk name of media3's SubtitleExtractor.Sample: its time and encoded cue data.
package e2;

public class g_2 {
    public final long timeUs;
    public final byte[] data;

    public g_2(long timeUs, byte[] data) {
        this.timeUs = timeUs;
        this.data = data;
    }
}
