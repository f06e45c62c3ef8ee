package sheet;

import java.util.Date;

/**
 * Touch positions of a drag on the video player's seek bar: where (and when) it started and
 * where it was let go, so a drag that ends far above the bar can put the progress back.
 */
public final class DownloadJob {
    public int startX;
    public int startY;
    public long startTime;
    public int lastX;
    public int lastY;
    public long lastTime;
    /** Drag direction of a browser tab's page drag: 1 undecided, 2 up, 3 down. */
    public int direction = 1;

    /** A fast swipe back starts within, and covers more than, this many pixels. */
    public static final int FLING_DISTANCE = 100;
    /** A fast swipe back is faster than this many pixels a second. */
    public static final int FLING_VELOCITY = 1000;

    public final void start(int x, int y) {
        this.startX = x;
        this.startY = y;
        this.startTime = new Date().getTime();
        this.lastX = x;
        this.lastY = y;
        this.lastTime = this.startTime;
        this.direction = 1;
    }
}
