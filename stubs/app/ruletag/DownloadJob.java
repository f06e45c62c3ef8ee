// Stand-in for the shrunk name of media3's DefaultTrackSelector.TrackInfo.Factory (package-private there), which
// RuleTagAdapter's track-selection role implements: the candidates of one track group for one renderer.
package app.ruletag;

import com.google.common.collect.ImmutableList;

import g1.h0_2;

public interface DownloadJob {
    ImmutableList createSelection(int rendererIndex, h0_2 trackGroup, int[] formatSupport);
}
