// Stand-in for media3's Mp4Extractor(SubtitleParser.Factory, flags) as Mp4Extractor.FACTORY builds it (flags 16 =
// FLAG_EMIT_RAW_SUBTITLE_DATA); extraction is not done here.
package tracks;

import extractor.MediaExtractor;

import subtitle.ParserFactory;

public final class TrackExtractor implements MediaExtractor {
    public final ParserFactory parserFactory;
    public final int flags;

    public TrackExtractor(ParserFactory parserFactory, int flags) {
        this.parserFactory = parserFactory;
        this.flags = flags;
    }
}
