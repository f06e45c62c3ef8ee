// Stand-in for the shrunk name of media3's DefaultTrackSelector.TrackInfo.Factory (private there): c = create(rendererIndex, trackGroup, formatSupports).
package B1;

import com.google.common.collect.ImmutableList;

import g1.h0_2;

public interface r_2 {
    ImmutableList c(int rendererIndex, h0_2 trackGroup, int[] formatSupports);
}
