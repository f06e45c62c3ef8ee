// Stand-in for the shrunk name of media3's SubtitleExtractor (internal state): c = samples, j = seekTimeUs, g =
// writeToOutput.
package e2;

import java.util.ArrayList;
import java.util.List;

public class h_2 {
    public final List<g_2> c = new ArrayList<>();
    public long j = -9223372036854775807L;
    public final List<g_2> written = new ArrayList<>();

    public void g(g_2 sample) {
        written.add(sample);
    }
}
