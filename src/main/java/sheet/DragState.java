package sheet;

import java.util.Date;

/**
 * The state of one drag, shared by a sheet's layout and its page, a browser tab's page drag and the
 * video player's seek bar: where the gesture started, its last point, its direction (1 undecided,
 * 2 up, 3 down) and its timing, which decides a fling on release.
 */
public final class DragState {
    /** Offset of the sheet when a drag starts; pages read it when they are created. */
    public static int initialOffset;
    /** A release is a fling past this many pixels ... */
    public static int minFlingDistance = 60;
    /** ... moved at more than this many pixels per second. */
    public static int minFlingVelocity = 600;
    /** A fast swipe back (a tab's page) starts within, and covers more than, this many pixels ... */
    public static final int FLING_DISTANCE = 100;
    /** ... faster than this many pixels a second. */
    public static final int FLING_VELOCITY = 1000;

    public int direction = 1;
    public int lastX;
    public int lastY;
    public int startX;
    public int startY;
    public long startTime;
    public long endTime;

    public void start(int x, int y) {
        direction = 1;
        lastX = x;
        lastY = y;
        startX = x;
        startY = y;
        startTime = new Date().getTime();
        endTime = startTime;
    }
}
