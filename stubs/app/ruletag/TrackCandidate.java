// Stand-in for the shrunk media3 DefaultTrackSelector.TrackInfo subclass that RuleTagAdapter's track-selection role
// makes for each track of a group: it keeps the renderer index, group, track index and support flags it is given.
package app.ruletag;

import g1.h0_2;

public final class TrackCandidate {
    public final int rendererIndex;
    public final h0_2 trackGroup;
    public final int trackIndex;
    public final Object parameters;
    public final int formatSupport;
    public final boolean flag;
    public final SelectionHelper helper;
    public final int mixedMimeTypeSupport;

    public TrackCandidate(int rendererIndex, h0_2 trackGroup, int trackIndex, Object parameters, int formatSupport,
                          boolean flag, SelectionHelper helper, int mixedMimeTypeSupport) {
        this.rendererIndex = rendererIndex;
        this.trackGroup = trackGroup;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.formatSupport = formatSupport;
        this.flag = flag;
        this.helper = helper;
        this.mixedMimeTypeSupport = mixedMimeTypeSupport;
    }
}
