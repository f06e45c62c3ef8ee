/*
 * Declares time-based lookups of seek points and sync positions over stored cue ranges, plus
 * clearing, trimming and appending.
 */
package app.cues;

import com.google.common.collect.ImmutableList;

import subtitle.CueRange;

public interface SeekIndex {

  ImmutableList getSeekPoints(long timeUs);

  long getSyncPositionBefore(long timeUs);

  long getSyncPositionAfter(long timeUs);

  void clear();

  void trimTo(long timeUs);

  boolean tryAppend(CueRange sample, long position);
}
