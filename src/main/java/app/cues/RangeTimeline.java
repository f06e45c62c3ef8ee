/*
 * Keeps cue ranges sorted by start time and answers time queries over them: which ranges cover a
 * given time, and the nearest times before and after it at which that covering set changes.
 * tryAppend inserts in order, trimTo and clear shrink the list, and every query walks the list
 * from its head and stops at the first range starting after the query time, so all of them rely on
 * that ordering.
 */
package app.cues;

import java.util.ArrayList;

import app.collect.BaseDownloadTask;
import app.collect.DownloadJob;
import app.collect.NaturalOrder;
import app.collect.ReverseOrder;
import app.collect.TrackSelectionBuilder;
import app.collect.TrackSelectionFactory;
import app.collect.TrackSelectionResult;
import app.subtitle.CueRange;
import com.google.common.base.Preconditions;

public final class RangeTimeline implements SeekIndex {

    /**
     * Ascending by startTimeUs, with equal starts kept in insertion order.
     */
    public final ArrayList ranges = new ArrayList();

    public RangeTimeline() {
    }

    // Ordering applied to the ranges that are active at a given time.
    public static final BaseDownloadTask EMPTY = new BaseDownloadTask(new DownloadJob(new ThreadFactoryCounter(0), NaturalOrder.INSTANCE), new DownloadJob(new ThreadFactoryCounter(1), ReverseOrder.INSTANCE));

    /**
     * Start and duration must both differ from -9223372036854775807L. Scanning from the tail makes
     * an in-order append cost one comparison, and a tie goes after the existing equal starts.
     * Returns whether the new range covers timeUs with its end excluded: [2, 5) gives true at 4
     * and false at 5.
     */
    @Override
    public final boolean tryAppend(CueRange cueRange, long timeUs) {
        long startTimeUs = cueRange.startTimeUs;
        Preconditions.checkArgument(startTimeUs != -9223372036854775807L);
        Preconditions.checkArgument(cueRange.durationUs != -9223372036854775807L);
        long endTimeUs = cueRange.endTimeUs;
        boolean isActive = startTimeUs <= timeUs && timeUs < endTimeUs;
        ArrayList list = this.ranges;
        int index = list.size() - 1;
        while (true) {
            if (index < 0) {
                list.add(0, cueRange);
                break;
            }
            if (startTimeUs >= ((CueRange) list.get(index)).startTimeUs) {
                list.add(index + 1, cueRange);
                break;
            }
            index--;
        }
        return isActive;
    }
    /**
     * Collects every range with start <= timeUs < end, orders them with EMPTY and concatenates
     * their cues into one result; an empty list or a time before the first start yields an empty
     * result.
     */
    @Override

    public final TrackSelectionFactory getSeekPoints(long timeUs) {
        ArrayList list = this.ranges;
        if (!list.isEmpty() && timeUs >= ((CueRange) list.get(0)).startTimeUs) {
            ArrayList active = new ArrayList();
            for (int i = 0; i < list.size(); i++) {
                CueRange manifest = (CueRange) list.get(i);
                if (timeUs >= manifest.startTimeUs && timeUs < manifest.endTimeUs) {
                    active.add(manifest);
                }
                if (timeUs < manifest.startTimeUs) {
                    break;
                }
            }
            TrackSelectionResult items = TrackSelectionFactory.sortedCopy(EMPTY, active);
            TrackSelectionBuilder builder = TrackSelectionFactory.builder();
            for (int i = 0; i < items.size(); i++) {
                builder.add(((CueRange) items.get(i)).cues);
            }
            return builder.build();
        }
        return TrackSelectionFactory.empty();
    }


    /**
     * Returns the next time after timeUs at which the covering set changes: the smallest end among
     * covering ranges or the first later start, whichever comes first. With [0,5), [2,8) and
     * [10,12), time 3 gives 5, 9 gives 10 and 13 gives Long.MIN_VALUE.
     */
    @Override
    public final long getSyncPositionBefore(long timeUs) {
        ArrayList list = this.ranges;
        long nextTimeUs = -9223372036854775807L;
        for (int i = 0; i < list.size(); i++) {
            long startTimeUs = ((CueRange) list.get(i)).startTimeUs;
            long endTimeUs = ((CueRange) list.get(i)).endTimeUs;
            if (timeUs >= startTimeUs) {
                if (timeUs < endTimeUs) {
                    if (nextTimeUs == -9223372036854775807L) {
                        nextTimeUs = endTimeUs;
                    } else {
                        nextTimeUs = Math.min(nextTimeUs, endTimeUs);
                    }
                }
            } else {
                if (nextTimeUs == -9223372036854775807L) {
                    nextTimeUs = startTimeUs;
                } else {
                    nextTimeUs = Math.min(nextTimeUs, startTimeUs);
                }
                break;
            }
        }
        if (nextTimeUs == -9223372036854775807L) {
            nextTimeUs = Long.MIN_VALUE;
        }
        return nextTimeUs;
    }


    /**
     * Returns the latest change at or before timeUs: the largest of the ends already passed and
     * the starts of covering ranges. With [0,5), [2,8) and [10,12), time 9 gives 8 and time 3
     * gives 2; an empty list or an earlier time gives -9223372036854775807L.
     */
    @Override
    public final long getSyncPositionAfter(long timeUs) {
        ArrayList list = this.ranges;
        if (!list.isEmpty() && timeUs >= ((CueRange) list.get(0)).startTimeUs) {
            long previousTimeUs = ((CueRange) list.get(0)).startTimeUs;
            for (int i = 0; i < list.size(); i++) {
                long startTimeUs = ((CueRange) list.get(i)).startTimeUs;
                long endTimeUs = ((CueRange) list.get(i)).endTimeUs;
                if (endTimeUs <= timeUs) {
                    previousTimeUs = Math.max(previousTimeUs, endTimeUs);
                } else if (startTimeUs > timeUs) {
                    return previousTimeUs;
                } else {
                    previousTimeUs = Math.max(previousTimeUs, startTimeUs);
                }
            }
            return previousTimeUs;
        }
        return -9223372036854775807L;
    }

    /**
     * Drops ranges that both started and ended before timeUs, so a range ending exactly at timeUs
     * survives. The i-- cancels the i++ after a removal, and the scan stops at the first range
     * starting after timeUs.
     */
    @Override
    public final void trimTo(long timeUs) {
        int i = 0;
        while (true) {
            ArrayList list = this.ranges;
            if (i >= list.size()) {
                return;
            }
            long startTimeUs = ((CueRange) list.get(i)).startTimeUs;
            if (timeUs <= startTimeUs || timeUs <= ((CueRange) list.get(i)).endTimeUs) {
                if (timeUs < startTimeUs) {
                    return;
                }
            } else {
                list.remove(i);
                i--;
            }
            i++;
        }
    }

    @Override
    public final void clear() {
        ArrayList list = this.ranges;
        list.clear();
    }
}
