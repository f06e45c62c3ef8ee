// Stand-in for the shrinker's factory of a media3 track-selection holder (an empty, mutable selection list here).
package metadata;

import java.util.ArrayList;

public final class TrackSelectionFactory {
    private TrackSelectionFactory() {
    }

    public static Object create() {
        return new ArrayList();
    }
}
