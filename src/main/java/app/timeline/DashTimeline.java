/*
 * Presents a q1.c_2 manifest as a timeline with exactly one window, whose periods are the entries
 * of manifest.m. Period uids are Integers counting up from firstPeriodIndex, so an index and its
 * uid convert by adding or subtracting that base. Window queries fill a caller-supplied f0_2 with
 * the stored start, duration and positions. For one combination of manifest fields, a window query
 * may first move the default position back to the start of a segment.
 */
package app.timeline;

import androidx.media3.common.util.J_2;

import g1.A_2;
import g1.G_2;
import g1.d0_2;
import g1.f0_2;
import g1.g0_2;

import java.util.List;

public final class DashTimeline extends g0_2 {
    public final q1.c_2 manifest;
    public final long windowStartTimeUs;

    public final long windowDurationUs;
    public final long defaultPositionUs;
    public final int firstPeriodIndex;
    public final long offsetInFirstPeriodUs;
    public final long maxPositionUs;
    public final long positionUs;
    public final A_2 manifestInfo;
    public final G_2 mediaItem;

    public DashTimeline(long windowStartTimeUs, long windowDurationUs, long defaultPositionUs, int firstPeriodIndex, long offsetInFirstPeriodUs, long maxPositionUs, long positionUs, q1.c_2 manifest, G_2 mediaItem, A_2 manifestInfo) {
        // The condition is true only when manifestInfo is non-null exactly when manifest.d is
        // true.
        F8.a_2.r(manifest.d == (manifestInfo != null));
        this.windowStartTimeUs = windowStartTimeUs;
        this.windowDurationUs = windowDurationUs;
        this.defaultPositionUs = defaultPositionUs;
        this.firstPeriodIndex = firstPeriodIndex;
        this.offsetInFirstPeriodUs = offsetInFirstPeriodUs;
        this.maxPositionUs = maxPositionUs;
        this.positionUs = positionUs;
        this.manifest = manifest;
        this.mediaItem = mediaItem;
        this.manifestInfo = manifestInfo;
    }

    /**
     * Example with firstPeriodIndex 5 and three periods: uid 7 maps to index 2, while uid 4, uid 8
     * and any non-Integer all give -1.
     */
    @Override
    public final int b(Object obj) {
        if (!(obj instanceof Integer)) {
            return -1;
        }
        int intValue = ((Integer) obj).intValue() - this.firstPeriodIndex;
        if (intValue < 0 || intValue >= h()) {
            return -1;
        }
        return intValue;
    }

    /**
     * The id and the uid are filled only when setIds is true; otherwise the period gets null for
     * both.
     */
    @Override // g1.g0_2
    public final d0_2 f(int periodIndex, d0_2 period, boolean setIds) {
        String id;
        F8.a_2.l(periodIndex, h());
        q1.c_2 manifest = this.manifest;
        Integer uid = null;
        if (setIds) {
            id = manifest.b(periodIndex).a;
        } else {
            id = null;
        }
        if (setIds) {
            uid = Integer.valueOf(this.firstPeriodIndex + periodIndex);
        }
        long durationUs = manifest.d(periodIndex);
        // The period's place in the window comes from the gap between this period's b and the
        // first period's b, passed through J_2.M, minus offsetInFirstPeriodUs.
        period.h(id, uid, 0, durationUs, J_2.M(manifest.b(periodIndex).b - manifest.b(0).b) - this.offsetInFirstPeriodUs, g1.c_2.g, false);
        return period;
    }

    @Override
    public final int h() {
        return this.manifest.m.size();
    }

    @Override
    public final Object l(int periodIndex) {
        F8.a_2.l(periodIndex, h());
        return Integer.valueOf(this.firstPeriodIndex + periodIndex);
    }

    @Override // g1.g0_2
    public final f0_2 m(int windowIndex, f0_2 window, long projectionUs) {
        F8.a_2.l(windowIndex, 1);
        q1.c_2 manifest = this.manifest;
        long windowPositionUs = this.positionUs;
        // Adjustment runs only when manifest.d is true, manifest.e is set and manifest.b holds the
        // sentinel value; otherwise positionUs is passed on unchanged.
        adjust:
        if (manifest.d && manifest.e != -9223372036854775807L && manifest.b == -9223372036854775807L) {
            if (projectionUs > 0) {
                windowPositionUs += projectionUs;
                if (windowPositionUs > this.maxPositionUs) {
                    // Projecting past maxPositionUs yields the sentinel position and skips the
                    // segment snap.
                    windowPositionUs = -9223372036854775807L;
                    break adjust;
                }
            }
            long periodPositionUs = this.offsetInFirstPeriodUs + windowPositionUs;
            int periodIndex = 0;
            long periodDurationUs = manifest.d(0);
            int videoIndex = 0;
            // Subtracts period durations until the position falls inside one, and the last period
            // takes any remainder. Example: offset 0, position 7 s and durations 5 s and 4 s end
            // in period 1, 2 s into it.
            while (periodIndex < manifest.m.size() - 1 && periodPositionUs >= periodDurationUs) {
                periodPositionUs -= periodDurationUs;
                periodIndex++;
                periodDurationUs = manifest.d(periodIndex);
            }
            q1.h_2 period = manifest.b(periodIndex);
            List list = period.c;
            int size = list.size();
            // Find the first adaptation set of type 2.
            while (true) {
                if (videoIndex >= size) {
                    videoIndex = -1;
                    break;
                } else if (((q1.a_2) list.get(videoIndex)).b == 2) {
                    break;
                } else {
                    videoIndex++;
                }
            }
            // With no adaptation set of type 2, the position stays as computed.
            if (videoIndex != -1) {
                SegmentIndex index = ((q1.m_2) ((q1.a_2) period.c.get(videoIndex)).c.get(0)).b();
                if (index != null && index.getSegmentCount(periodDurationUs) != 0) {
                    // Moves the position back to the start of the segment that holds
                    // periodPositionUs. Example: 2 s into the period, with that segment starting
                    // at 1.5 s, turns 7 s into 6.5 s.
                    windowPositionUs = (index.getTimeUs(index.getSegmentNum(periodPositionUs, periodDurationUs)) + windowPositionUs) - periodPositionUs;
                }
            }
        }
        Object uid = f0_2.q;
        // Same test as the adjustment above, here passed to window.b.
        boolean dynamic = manifest.d && manifest.e != -9223372036854775807L && manifest.b == -9223372036854775807L;
        int lastPeriodIndex = h() - 1;
        long maxUs = this.maxPositionUs;
        // The window spans periods 0 through lastPeriodIndex.
        window.b(uid, this.mediaItem, manifest, this.windowStartTimeUs, this.windowDurationUs, this.defaultPositionUs, true, dynamic, this.manifestInfo, windowPositionUs, maxUs, 0, lastPeriodIndex, this.offsetInFirstPeriodUs);
        return window;
    }

    @Override
    public final int o() {
        return 1;
    }
}
