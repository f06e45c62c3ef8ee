// Stand-in for the shrunk name of media3's DefaultBandwidthMeter as its network-type update reads it:
// a = context, d = clock, e = resetOnNetworkTypeChange, f = sliding percentile, g = streamCount,
// h = sampleStartTimeMs, i = sampleBytesTransferred, j = totalBytesTransferred, k = totalElapsedTimeMs,
// l = bitrateEstimate, n = networkType, o = country; a(type) = initial estimate, b = notify the listeners.
package C1;

import android.content.Context;

public class g_2 {
    public Context a;
    public final Object d = new Object();
    public boolean e = true;
    public final u_2 f = new u_2();
    public int g;
    public long h;
    public long i;
    public long j;
    public long k;
    public long l;
    public int n;
    public String o;

    /** getInitialBitrateEstimateForNetworkType(networkType): 1 Mbit/s for every type here. */
    public long a(int networkType) {
        return 1_000_000L;
    }

    /** maybeNotifyBandwidthSample(elapsedMs, bytesTransferred, bitrateEstimate). */
    public void b(long bytesTransferred, long bitrateEstimate, int elapsedMs) {
    }
}
