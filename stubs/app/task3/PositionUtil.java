// Stand-in for media3's MediaUtils position-update check: a report replaces the current one when it is later.
package app.task3;

public final class PositionUtil {
    private PositionUtil() {
    }

    public static boolean isUpdateNewer(PositionInfo update, PositionInfo current) {
        return update.eventTimeMs >= current.eventTimeMs;
    }
}
