// Stand-in for io.lindstrom:m3u8-parser's MediaPlaylistParser (m3u8-parser is not served): reads EXTINF segments, EXT-X-KEY (AES-128 URI/IV),
// EXT-X-MAP, EXT-X-TARGETDURATION, EXT-X-MEDIA-SEQUENCE and EXT-X-ENDLIST.
package io.zensatix.m3u8.parser;

import io.zensatix.m3u8.model.MediaPlaylist;
import io.zensatix.m3u8.model.MediaSegment;
import io.zensatix.m3u8.model.SegmentKey;
import io.zensatix.m3u8.model.SegmentMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class MediaPlaylistParser {
    private final ParsingMode mode;

    public MediaPlaylistParser() {
        this(ParsingMode.STRICT);
    }

    public MediaPlaylistParser(ParsingMode mode) {
        this.mode = mode;
    }

    public MediaPlaylist readPlaylist(String content) {
        List<String> lines = M3u8Lines.lines(content);
        int targetDuration = 0;
        long mediaSequence = 0;
        boolean ongoing = true;
        List<MediaSegment> segments = new ArrayList<>();
        List<SegmentKey> keys = Collections.emptyList();
        SegmentMap map = null;
        Double duration = null;
        for (int i = 1; i < lines.size(); i++) {
            String line = lines.get(i);
            if (line.startsWith("#EXTINF:")) {
                String value = M3u8Lines.after(line, "#EXTINF:");
                int comma = value.indexOf(',');
                // The EXTINF title after the comma is dropped, while m3u8-parser keeps it on the
                // segment.
                duration = Double.parseDouble((comma < 0 ? value : value.substring(0, comma)).trim());
            } else if (line.startsWith("#EXT-X-TARGETDURATION:")) {
                targetDuration = (int) Double.parseDouble(M3u8Lines.after(line, "#EXT-X-TARGETDURATION:"));
            } else if (line.startsWith("#EXT-X-MEDIA-SEQUENCE:")) {
                mediaSequence = Long.parseLong(M3u8Lines.after(line, "#EXT-X-MEDIA-SEQUENCE:"));
            } else if (line.startsWith("#EXT-X-ENDLIST")) {
                ongoing = false;
            } else if (line.startsWith("#EXT-X-KEY:")) {
                Map<String, String> a = M3u8Lines.attributes(M3u8Lines.after(line, "#EXT-X-KEY:"));
                String method = a.get("METHOD");
                if (method == null || "NONE".equals(method)) {
                    keys = Collections.emptyList();
                } else {
                    keys = Collections.singletonList(new SegmentKey(method, a.get("URI"), a.get("IV"), a.get("KEYFORMAT")));
                }
            } else if (line.startsWith("#EXT-X-MAP:")) {
                Map<String, String> a = M3u8Lines.attributes(M3u8Lines.after(line, "#EXT-X-MAP:"));
                map = new SegmentMap(a.get("URI"), a.get("BYTERANGE"));
            } else if (line.startsWith("#EXT-X-STREAM-INF")) {
                throw new PlaylistParserException("Not a media playlist: " + line);
            } else if (line.startsWith("#")) {
                // Tags listed in known() are accepted but dropped, so segments carry no
                // discontinuity, byte range or program date, which m3u8-parser keeps. Other #EXT
                // tags, such as the partial-segment ones, fail in STRICT mode even where the
                // library reads them.
                if (mode == ParsingMode.STRICT && line.startsWith("#EXT") && !known(line)) {
                    throw new PlaylistParserException("Tag not supported: " + line);
                }
            } else {
                if (duration == null) {
                    if (mode == ParsingMode.STRICT) {
                        throw new PlaylistParserException("URI without #EXTINF: " + line);
                    }
                    duration = 0.0;
                }
                segments.add(new MediaSegment(line, duration, map, keys));
                duration = null;
            }
        }
        return new MediaPlaylist(M3u8Lines.version(lines), targetDuration, mediaSequence, ongoing, segments);
    }

    private static boolean known(String line) {
        return line.startsWith("#EXT-X-VERSION") || line.startsWith("#EXT-X-PLAYLIST-TYPE")
                || line.startsWith("#EXT-X-DISCONTINUITY") || line.startsWith("#EXT-X-PROGRAM-DATE-TIME")
                || line.startsWith("#EXT-X-BYTERANGE") || line.startsWith("#EXT-X-INDEPENDENT-SEGMENTS")
                || line.startsWith("#EXT-X-ALLOW-CACHE") || line.startsWith("#EXT-X-START")
                || line.startsWith("#EXT-X-I-FRAMES-ONLY") || line.startsWith("#EXT-X-DATERANGE");
    }
}
