// Stand-in for the shrunk name of media3's DefaultTrackSelector.VideoTrackInfo (private there): keeps what it is built from.
package B1;

import g1.h0_2;

/**
 * Only keeps its arguments; media3's constructor also derives bitrate and constraint checks from
 * the format.
 */
public final class t_2 {
    public final int rendererIndex;
    public final h0_2 trackGroup;
    public final int trackIndex;
    public final m_2 parameters;
    public final int formatSupport;
    public final String selectedAudioLanguage;
    public final int preferredVideoRoleFlags;
    public final boolean isSuitableForViewport;

    public t_2(int rendererIndex, h0_2 trackGroup, int trackIndex, m_2 parameters, int formatSupport,
               String selectedAudioLanguage, int preferredVideoRoleFlags, boolean isSuitableForViewport) {
        this.rendererIndex = rendererIndex;
        this.trackGroup = trackGroup;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.formatSupport = formatSupport;
        this.selectedAudioLanguage = selectedAudioLanguage;
        this.preferredVideoRoleFlags = preferredVideoRoleFlags;
        this.isSuitableForViewport = isSuitableForViewport;
    }
}
