// Stand-in for a Bugsnag static read when its device-id store is made (a mode flag; its value is not used).
package tracking;

public final class TrackingDefaults {
    public static int mode;

    private TrackingDefaults() {
    }
}
