// Stand-in for the shrunk name of media3's ChunkIndex: a = length, b = sizes, c = offsets, d = durationsUs,
// e = timesUs; built from the real androidx.media3.extractor.ChunkIndex.
package H1;

import androidx.media3.extractor.ChunkIndex;

public class j {
    public final int a;
    public final int[] b;
    public final long[] c;
    public final long[] d;
    public final long[] e;

    public j(int[] sizes, long[] offsets, long[] durationsUs, long[] timesUs) {
        this.a = sizes.length;
        this.b = sizes;
        this.c = offsets;
        this.d = durationsUs;
        this.e = timesUs;
    }

    public j(ChunkIndex index) {
        this(index.sizes, index.offsets, index.durationsUs, index.timesUs);
    }
}
