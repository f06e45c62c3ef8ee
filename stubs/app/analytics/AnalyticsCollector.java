// Stand-in for media3's DefaultAnalyticsCollector as the analytics events are built from it (not read there).
package app.analytics;

public class AnalyticsCollector {
}
