// Stand-in for media3's track info record (internal): the read field.
package app.media;

public class TrackEntry {
    public int index;
}
