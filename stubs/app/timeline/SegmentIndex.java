// Stand-in for media3's DashSegmentIndex as merged into app.timeline.MultiTypeHolder (a single-segment index).
package app.timeline;

import dash.SegmentUri;

public interface SegmentIndex {
    long getSegmentNum(long timeUs, long periodDurationUs);

    SegmentUri getSegment(long segmentNum);

    long getStartTime();

    long getFirstAvailableSegment(long nowUs);

    long getSegmentCount(long periodDurationUs);

    long getSegmentCountFor(long periodDurationUs, long nowUnixTimeUs);

    long getLastAvailableSegment(long periodDurationUs, long nowUnixTimeUs);

    long resolveTime(long segmentNum, long periodDurationUs);

    boolean isEnded();
}
