// Stand-in for Bugsnag Performance's SpanOptions/ViewLoad span category (not served).
package app.spans;

public enum SpanCategory {
    DEFAULT
}
