// Stand-in for io.lindstrom:m3u8-parser's Variant (m3u8-parser is not served): one EXT-X-STREAM-INF entry and the uri line after it.
package io.zensatix.m3u8.model;

import java.util.Optional;

public final class Variant {
    private final String uri;
    private final long bandwidth;
    private final String resolution;
    private final String codecs;
    private final String audio;

    public Variant(String uri, long bandwidth, String resolution, String codecs, String audio) {
        this.uri = uri;
        this.bandwidth = bandwidth;
        this.resolution = resolution;
        this.codecs = codecs;
        this.audio = audio;
    }

    public String uri() {
        return uri;
    }

    public long bandwidth() {
        return bandwidth;
    }

    public Optional<String> resolution() {
        return Optional.ofNullable(resolution);
    }

    public Optional<String> codecs() {
        return Optional.ofNullable(codecs);
    }

    /** The AUDIO group id. */
    public Optional<String> audio() {
        return Optional.ofNullable(audio);
    }
}
