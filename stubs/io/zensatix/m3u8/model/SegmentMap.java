// Stand-in for io.lindstrom:m3u8-parser's SegmentMap (m3u8-parser is not served): an EXT-X-MAP line.
package io.zensatix.m3u8.model;

import java.util.Optional;

public final class SegmentMap {
    private final String uri;
    private final String byteRange;

    public SegmentMap(String uri, String byteRange) {
        this.uri = uri;
        this.byteRange = byteRange;
    }

    public String uri() {
        return uri;
    }

    public Optional<String> byteRange() {
        return Optional.ofNullable(byteRange);
    }
}
