// Stand-in for the humanized name of media3's analytics collector as a queued event reaches it:
// dispatch(windowIndex, mediaPeriodId, value).
package analytics;

import source.PeriodId;

public interface EventCollector {
    void dispatch(int windowIndex, PeriodId periodId, int value);
}
