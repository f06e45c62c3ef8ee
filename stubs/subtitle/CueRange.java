// Stand-in for media3's CuesWithTiming (androidx.media3.extractor.text.CuesWithTiming): its cues, start time,
// duration and end time in microseconds (C.TIME_UNSET = -9223372036854775807 stays unset).
package subtitle;

import java.util.List;

public class CueRange {
    public final List cues;
    public final long startTimeUs;
    public final long durationUs;
    public final long endTimeUs;

    public CueRange(List cues, long startTimeUs, long durationUs) {
        this.cues = cues;
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
        this.endTimeUs = startTimeUs == -9223372036854775807L || durationUs == -9223372036854775807L
                ? -9223372036854775807L : startTimeUs + durationUs;
    }
}
