// Stand-in for io.lindstrom:m3u8-parser's MultivariantPlaylistParser (m3u8-parser is not served): reads EXT-X-STREAM-INF variants (with the uri line
// after each) and EXT-X-MEDIA renditions; a playlist without variants (a media playlist) is refused.
package io.zensatix.m3u8.parser;

import io.zensatix.m3u8.model.AlternativeRendition;
import io.zensatix.m3u8.model.MultivariantPlaylist;
import io.zensatix.m3u8.model.Variant;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MultivariantPlaylistParser {
    private final ParsingMode mode;

    public MultivariantPlaylistParser() {
        this(ParsingMode.STRICT);
    }

    public MultivariantPlaylistParser(ParsingMode mode) {
        this.mode = mode;
    }

    public MultivariantPlaylist readPlaylist(String content) {
        List<String> lines = M3u8Lines.lines(content);
        List<Variant> variants = new ArrayList<>();
        List<AlternativeRendition> renditions = new ArrayList<>();
        Map<String, String> pending = null;
        for (int i = 1; i < lines.size(); i++) {
            String line = lines.get(i);
            if (line.startsWith("#EXT-X-STREAM-INF:")) {
                pending = M3u8Lines.attributes(M3u8Lines.after(line, "#EXT-X-STREAM-INF:"));
            } else if (line.startsWith("#EXT-X-MEDIA:")) {
                Map<String, String> a = M3u8Lines.attributes(M3u8Lines.after(line, "#EXT-X-MEDIA:"));
                renditions.add(new AlternativeRendition(a.get("TYPE"), a.get("GROUP-ID"), a.get("NAME"), a.get("URI")));
            } else if (line.startsWith("#EXTINF") || line.startsWith("#EXT-X-TARGETDURATION")) {
                throw new PlaylistParserException("Not a multivariant playlist: " + line);
            } else if (line.startsWith("#")) {
                // Other tags are skipped in both modes, so the playlist has no I-frame variants or
                // session data, which m3u8-parser reads.
                continue;
            } else if (pending != null) {
                String bandwidth = pending.get("BANDWIDTH");
                long bw = 0;
                try {
                    bw = bandwidth != null ? Long.parseLong(bandwidth) : 0;
                } catch (NumberFormatException e) {
                    if (mode == ParsingMode.STRICT) {
                        throw new PlaylistParserException("Bad BANDWIDTH: " + bandwidth);
                    }
                }
                // Only RESOLUTION, CODECS and AUDIO are kept, and RESOLUTION stays raw text;
                // attributes such as FRAME-RATE and AVERAGE-BANDWIDTH are dropped, though
                // m3u8-parser's Variant carries them.
                variants.add(new Variant(line, bw, pending.get("RESOLUTION"), pending.get("CODECS"), pending.get("AUDIO")));
                pending = null;
            }
        }
        if (variants.isEmpty()) {
            throw new PlaylistParserException("No EXT-X-STREAM-INF variants");
        }
        return new MultivariantPlaylist(M3u8Lines.version(lines), variants, renditions);
    }
}
