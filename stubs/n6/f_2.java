// Stand-in for the shrunk name of media3-hls's DefaultHlsPlaylistParserFactory: h = createPlaylistParser().
package n6;

public class f_2 {
    /** createPlaylistParser() */
    public C1.r_2 h() {
        return new t1.r_2(null, null);
    }

    /** CueEncoder.encode(cues, durationUs): the cues as media3 encodes them for a subtitle sample. */
    public static byte[] f(java.util.List cues, long durationUs) {
        return new androidx.media3.extractor.text.CueEncoder().encode(cues, durationUs);
    }
}
