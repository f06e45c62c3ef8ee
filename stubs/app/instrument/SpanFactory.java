// Stand-in for Bugsnag Performance's SpanFactory (not served): the span processor spans report to.
package app.instrument;

import spans.SpanProcessor;

public class SpanFactory {
    public SpanProcessor spanProcessor;

    /** The view names of activities (nameOf = the simple class name). */
    public final ViewNames viewNames = new ViewNames();

    public static final class ViewNames {
        public String nameOf(android.app.Activity activity) {
            return activity.getClass().getSimpleName();
        }
    }

    /** createSpan(name, kind, startTime, parent, attributes, makeContext, options, processor): a local span. */
    public spans.Span createSpan(String name, String type, long startTimeNanos, spans.Span parent, Object attributes,
            boolean makeContext, Object options, SpanProcessor processor) {
        spans.Span span = new spans.Span();
        span.attributes.setAttribute("bugsnag.span.name", name);
        span.attributes.setAttribute("bugsnag.span.category", type);
        return span;
    }

    /** createViewLoadSpan(activity, category, processor): the activity's view load span. */
    public spans.Span createActivitySpan(android.app.Activity activity, app.spans.SpanCategory category, SpanProcessor processor) {
        String viewName = viewNames.nameOf(activity);
        return createSpan("[ViewLoad/Activity]" + viewName, "view_load", android.os.SystemClock.elapsedRealtimeNanos(),
                null, null, true, category, processor);
    }
}
