// Stand-in for io.lindstrom:m3u8-parser's AlternativeRendition (m3u8-parser is not served): one EXT-X-MEDIA line.
package io.zensatix.m3u8.model;

import java.util.Optional;

public final class AlternativeRendition {
    private final String type;
    private final String groupId;
    private final String name;
    private final String uri;

    public AlternativeRendition(String type, String groupId, String name, String uri) {
        this.type = type;
        this.groupId = groupId;
        this.name = name;
        this.uri = uri;
    }

    /** AUDIO, VIDEO, SUBTITLES or CLOSED-CAPTIONS. */
    public String type() {
        return type;
    }

    public String groupId() {
        return groupId;
    }

    public String name() {
        return name;
    }

    public Optional<String> uri() {
        return Optional.ofNullable(uri);
    }
}
