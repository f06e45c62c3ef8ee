// Stand-in for io.lindstrom:m3u8-parser's MediaPlaylist (m3u8-parser is not served): a media playlist (EXTINF segments) with the members the app reads.
package io.zensatix.m3u8.model;

import java.util.List;

public final class MediaPlaylist implements Playlist {
    private final int version;
    private final int targetDuration;
    private final long mediaSequence;
    private final boolean ongoing;
    private final List<MediaSegment> mediaSegments;

    public MediaPlaylist(int version, int targetDuration, long mediaSequence, boolean ongoing, List<MediaSegment> mediaSegments) {
        this.version = version;
        this.targetDuration = targetDuration;
        this.mediaSequence = mediaSequence;
        this.ongoing = ongoing;
        this.mediaSegments = mediaSegments;
    }

    @Override
    public int version() {
        return version;
    }

    public int targetDuration() {
        return targetDuration;
    }

    public long mediaSequence() {
        return mediaSequence;
    }

    /** false once EXT-X-ENDLIST was read. */
    public boolean ongoing() {
        return ongoing;
    }

    public List<MediaSegment> mediaSegments() {
        return mediaSegments;
    }
}
