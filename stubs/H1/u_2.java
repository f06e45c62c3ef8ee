// Stand-in for the shrunk name of media3's FlacStreamMetadata: e = sampleRate, j = totalSamples.
package H1;

public class u_2 {
    public int e;
    public long j;
}
