// Stand-in for Bugsnag's static logger slot (set once Bugsnag starts; null before).
package analytics;

public final class AnalyticsInit {
    public static ErrorLogger logger;

    private AnalyticsInit() {
    }
}
