// Stand-in for io.lindstrom:m3u8-parser's MultivariantPlaylist (m3u8-parser is not served): EXT-X-STREAM-INF variants and EXT-X-MEDIA renditions.
package io.zensatix.m3u8.model;

import java.util.List;

public final class MultivariantPlaylist implements Playlist {
    private final int version;
    private final List<Variant> variants;
    private final List<AlternativeRendition> alternativeRenditions;

    /**
     * Keeps the lists as passed, unlike the library, whose builder copies them into unmodifiable
     * lists.
     */
    public MultivariantPlaylist(int version, List<Variant> variants, List<AlternativeRendition> alternativeRenditions) {
        this.version = version;
        this.variants = variants;
        this.alternativeRenditions = alternativeRenditions;
    }

    @Override
    public int version() {
        return version;
    }

    public List<Variant> variants() {
        return variants;
    }

    public List<AlternativeRendition> alternativeRenditions() {
        return alternativeRenditions;
    }
}
