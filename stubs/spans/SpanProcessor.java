// Stand-in for Bugsnag Performance's SpanProcessor (not served; analytics stays local): told when a span ends.
package spans;

import trace.TraceSpan;

public interface SpanProcessor {
    void onSpan(TraceSpan span);
}
