// Stand-in for a media3 DASH interface merged into app.timeline.MultiTypeHolder by the shrinker
// (seek adjustment and the dynamic flag of a manifest source).
package loader;

public interface ChunkSource {
    long adjustSeekUs(long positionUs, long seekTimeUs);

    boolean isDynamic();
}
