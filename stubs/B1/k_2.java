// Stand-in for the shrunk name of media3's DefaultTrackSelector.ImageTrackInfo (private there): keeps what it is built
// from.
package B1;

import g1.h0_2;

public final class k_2 {
    public final int rendererIndex;
    public final h0_2 trackGroup;
    public final int trackIndex;
    public final m_2 parameters;
    public final int formatSupport;

    public k_2(int rendererIndex, h0_2 trackGroup, int trackIndex, m_2 parameters, int formatSupport) {
        this.rendererIndex = rendererIndex;
        this.trackGroup = trackGroup;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.formatSupport = formatSupport;
    }
}
