/*
 * Holds time-ordered entries and answers cue queries in which at most one range applies at a time:
 * the last one starting at or before the query time, while its end is unset or still ahead.
 * tryAppend and addItem keep the list sorted by start, and the sync and trim methods walk it from
 * the head. An end of -9223372036854775807L marks a range with no end.
 */
package app.cues;

import app.entries.TimedEntry;

import java.util.ArrayList;
import java.util.Iterator;

import app.collect.ApiValidator;
import app.collect.TrackSelectionFactory;
import app.collect.TrackSelectionResult;
import app.subtitle.CueRange;
import com.google.common.base.Preconditions;

public final class CueList implements SeekIndex {

    public final int type;

    /**
     * Kept sorted by start time; holds CueRange objects from tryAppend and TimedEntry objects from
     * addItem, each cast on read.
     */
    public ArrayList items;

    public CueList(int type) {
        this.type = type;
        switch (type) {
            case 1:
                this.items = new ArrayList();
                return;
            case 2:
                // The list is created on the first addItem call.
                this.items = null;
                return;
            default:
                this.items = new ArrayList();
                return;
        }
    }

    /**
     * Inserts after any range with an equal or earlier start. The flag first records whether the
     * new range covers offset, then is cleared if a range starting later but still at or before
     * offset exists, because getSeekPoints would pick that one. Appending [2,10) at offset 5 while
     * [4,∞) is present returns false.
     */
    @Override
    public boolean tryAppend(CueRange cue, long offset) {
        long cueStart = cue.startTimeUs;
        Preconditions.checkArgument(cueStart != -9223372036854775807L);

        long cueEnd = cue.endTimeUs;
        boolean hasCurrent = cueStart <= offset && (cueEnd == -9223372036854775807L || offset < cueEnd);

        int i = this.items.size() - 1;
        while (true) {
            if (i < 0) {
                this.items.add(0, cue);
                return hasCurrent;
            }
            CueRange atIndex = (CueRange) this.items.get(i);
            if (cueStart >= atIndex.startTimeUs) {
                this.items.add(i + 1, cue);
                return hasCurrent;
            }
            if (atIndex.startTimeUs <= offset) {
                hasCurrent = false;
            }
            i--;
        }
    }

    /**
     * Removes every range before the last one starting at or before offset, and that one too if
     * its end is set and before offset. Starts 0, 3 and 7 with offset 5 remove one entry, or two
     * if the range at 3 ended at 4.
     */
    @Override
    public void trimTo(long offset) {
        int index = indexOfFirstStartAfter(offset);
        if (index == 0) {
            return;
        }
        int cut = index - 1;
        CueRange before = (CueRange) this.items.get(index - 1);
        long endTime = before.endTimeUs;
        if (endTime != -9223372036854775807L && endTime < offset) {
            cut = index;
        }
        items.subList(0, cut).clear();
    }

    @Override
    public void clear() {
        this.items.clear();
    }

    /**
     * Returns the latest change at or before time: an exact start match, else the covering range's
     * start or, if the preceding range already ended, its end. With [0,4) and [6,∞), time 3 gives
     * 0, 5 gives 4 and 7 gives 6.
     */
    @Override
    public long getSyncPositionAfter(long time) {
        ArrayList inner_items = this.items;
        if (!inner_items.isEmpty() && time >= ((CueRange) inner_items.get(0)).startTimeUs) {
            for (int i = 1; i < inner_items.size(); i++) {
                long start = ((CueRange) inner_items.get(i)).startTimeUs;
                if (time == start) {
                    return start;
                }
                if (time < start) {
                    CueRange previous = (CueRange) inner_items.get(i - 1);
                    long endAtIndex = previous.endTimeUs;
                    return endAtIndex == -9223372036854775807L || endAtIndex > time ? previous.startTimeUs : endAtIndex;
                }
            }
            CueRange last = (CueRange) ApiValidator.getLast(inner_items);
            long endAtIndex = last.endTimeUs;
            return endAtIndex == -9223372036854775807L || time < endAtIndex ? last.startTimeUs : endAtIndex;
        }
        return -9223372036854775807L;
    }

    /**
     * Returns the next change after timestampUs: the first start if the time precedes it, else the
     * preceding range's end when it lies after timestampUs and before the next start, else that
     * next start. With [0,4) and [6,∞), 2 gives 4, 5 gives 6 and 7 gives Long.MIN_VALUE.
     */
    @Override
    public long getSyncPositionBefore(long timestampUs) {
        long startUsInChunk;
        ArrayList manifestIndexes = this.items;
        if (manifestIndexes.isEmpty()) {
            return Long.MIN_VALUE;
        }
        if (timestampUs < ((CueRange) manifestIndexes.get(0)).startTimeUs) {
            return ((CueRange) manifestIndexes.get(0)).startTimeUs;
        }

        for (int i = 1; i < manifestIndexes.size(); i++) {
            CueRange range = (CueRange) manifestIndexes.get(i);
            if (timestampUs < range.startTimeUs) {
                CueRange chunkBefore = (CueRange) manifestIndexes.get(i - 1);


                long endUsChunk = chunkBefore.endTimeUs;
                if (endUsChunk == -9223372036854775807L || endUsChunk <= timestampUs || endUsChunk >= range.startTimeUs) {
                    startUsInChunk = range.startTimeUs;
                } else {

                    startUsInChunk = endUsChunk;
                }
                return startUsInChunk;
            }
        }

        CueRange manifestLast = (CueRange) ApiValidator.getLast(manifestIndexes);

        return manifestLast.endTimeUs != -9223372036854775807L && timestampUs < manifestLast.endTimeUs ? manifestLast.endTimeUs : Long.MIN_VALUE;
    }

    /**
     * Linear scan; returns size() when no start exceeds time, so 0 for an empty list.
     */
    public int indexOfFirstStartAfter(long time) {
        int i = 0;
        while (true) {

            if (i >= this.items.size()) {
                return this.items.size();
            }

            if (time < ((CueRange) this.items.get(i)).startTimeUs) {
                return i;
            }
            i++;
        }
    }

    /**
     * Inserts before the first entry with a strictly later timing.startUs, so equal starts keep
     * arrival order; each call is linear.
     */
    public void addItem(TimedEntry item) {
        if (this.items == null) this.items = new ArrayList();
        for (int i = 0; i < this.items.size(); i++) {
            if (((TimedEntry) this.items.get(i)).timing.startUs > item.timing.startUs) {
                this.items.add(i, item);
                return;
            }
        }
        this.items.add(item);
    }

    /**
     * A source with a null list adds nothing; every entry goes through addItem, so the result
     * stays sorted.
     */
    public void addAllItems(CueList list) {
        if (list.items == null) return;
        if (this.items == null) this.items = new ArrayList(list.items.size());
        Iterator it = list.items.iterator();
        while (it.hasNext()) addItem((TimedEntry) it.next());
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 2:
                if (this.items == null) return "";
                StringBuilder sb = new StringBuilder();
                Iterator it = this.items.iterator();
                while (it.hasNext()) {
                    sb.append(((TimedEntry) it.next()).toString());
                    sb.append('\n');
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Only the last range starting at or before timeUs is considered; its cues are returned while
     * its end is unset or after timeUs.
     */
    @Override
    public TrackSelectionFactory getSeekPoints(long timeUs) {
        int firstStartAfter = indexOfFirstStartAfter(timeUs);
        if (firstStartAfter == 0) {
            return TrackSelectionResult.EMPTY;
        }
        CueRange manifestAtIndex = (CueRange) this.items.get(firstStartAfter - 1);

        return (manifestAtIndex.endTimeUs == -9223372036854775807L || timeUs < manifestAtIndex.endTimeUs) ? manifestAtIndex.cues : TrackSelectionResult.EMPTY;
    }

}
