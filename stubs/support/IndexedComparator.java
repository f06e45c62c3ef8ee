// Stand-in for the shrunk multi-role Comparator of the media3 text code (support.IndexedComparator): kind 17 orders
// WebVTT cue infos by start time, as media3's WebvttSubtitle does; other kinds compare nothing.
package support;

import androidx.media3.extractor.text.webvtt.WebvttCueInfo;

import java.util.Comparator;

public final class IndexedComparator implements Comparator<Object> {
    public final int kind;

    public IndexedComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        if (kind == 17) {
            return Long.compare(((WebvttCueInfo) a).startTimeUs, ((WebvttCueInfo) b).startTimeUs);
        }
        return 0;
    }
}
