// Stand-in for the shrunk media3 DefaultTrackSelector internals that RuleTagAdapter's track-selection role builds
// (the selector and its parameters, handed to each candidate): it only keeps them. The real DefaultTrackSelector never
// reaches this copy.
package app.ruletag;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

public final class SelectionHelper {
    public final DefaultTrackSelector selector;
    public final Object parameters;

    public SelectionHelper(DefaultTrackSelector selector, Object parameters) {
        this.selector = selector;
        this.parameters = parameters;
    }
}
