package sheet;

import java.util.Date;

/**
 * The state of one vertical drag on a sheet, shared by the sheet's layout and its page: where the
 * gesture started, its last point, its direction (1 undecided, 2 up, 3 down) and its timing, which
 * decides a fling on release.
 */
public final class DragState {
    /** Offset of the sheet when a drag starts; pages read it when they are created. */
    public static int initialOffset;
    /** A release is a fling past this many pixels ... */
    public static int minFlingDistance = 60;
    /** ... moved at more than this many pixels per second. */
    public static int minFlingVelocity = 600;

    public int direction = 1;
    public int lastX;
    public int lastY;
    public int startY;
    public long startTime;
    public long endTime;

    public void start(int x, int y) {
        direction = 1;
        lastX = x;
        lastY = y;
        startY = y;
        startTime = new Date().getTime();
        endTime = startTime;
    }
}
