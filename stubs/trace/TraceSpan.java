// Stand-in for Bugsnag Performance's public Span interface (not served): what a SpanProcessor is handed.
package trace;

public interface TraceSpan {
}
