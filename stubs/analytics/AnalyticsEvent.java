// Stand-in for a shrunk media3 analytics lambda (ListenerSet.Event) chosen by kind; it carries no listener call here.
package analytics;

import androidx.media3.common.util.ListenerSet;

public final class AnalyticsEvent implements ListenerSet.Event<Object> {
    public final int kind;

    public AnalyticsEvent(int kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(Object listener) {
    }
}
