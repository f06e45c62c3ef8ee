// Stand-in for media3's merged track-selection holder (TrackGroup + analytics event dispatcher, internal):
// the members DeferredActionTask kind 4 uses.
package app.media;

import app.analytics.EventDispatcher;

public class TrackGroup {
    /** One selectable track. */
    public static class Track {
        public Object info;
    }

    public Track[] tracks = new Track[0];
    public EventDispatcher dispatcher;
}
