// Stand-in for io.lindstrom:m3u8-parser's MediaSegment (m3u8-parser is not served): an EXTINF segment with the map and keys in force for it.
package io.zensatix.m3u8.model;

import java.util.List;
import java.util.Optional;

public final class MediaSegment {
    private final String uri;
    private final double duration;
    private final SegmentMap segmentMap;
    private final List<SegmentKey> segmentKeys;

    public MediaSegment(String uri, double duration, SegmentMap segmentMap, List<SegmentKey> segmentKeys) {
        this.uri = uri;
        this.duration = duration;
        this.segmentMap = segmentMap;
        this.segmentKeys = segmentKeys;
    }

    public String uri() {
        return uri;
    }

    public double duration() {
        return duration;
    }

    /** EXT-X-MAP (init section). */
    public Optional<SegmentMap> segmentMap() {
        return Optional.ofNullable(segmentMap);
    }

    /** EXT-X-KEY lines in force (empty when not encrypted). */
    public List<SegmentKey> segmentKeys() {
        return segmentKeys;
    }
}
