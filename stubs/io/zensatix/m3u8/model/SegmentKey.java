// Stand-in for io.lindstrom:m3u8-parser's SegmentKey (m3u8-parser is not served): an EXT-X-KEY line (METHOD AES-128, URI, IV).
package io.zensatix.m3u8.model;

import java.util.Optional;

public final class SegmentKey {
    private final String method;
    private final String uri;
    private final String iv;
    private final String keyFormat;

    public SegmentKey(String method, String uri, String iv, String keyFormat) {
        this.method = method;
        this.uri = uri;
        this.iv = iv;
        this.keyFormat = keyFormat;
    }

    public String method() {
        return method;
    }

    public Optional<String> uri() {
        return Optional.ofNullable(uri);
    }

    /** The IV as written, e.g. 0x0123... */
    public Optional<String> iv() {
        return Optional.ofNullable(iv);
    }

    public Optional<String> keyFormat() {
        return Optional.ofNullable(keyFormat);
    }
}
