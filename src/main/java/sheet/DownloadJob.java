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

    public final void start(int x, int y) {
        this.startX = x;
        this.startY = y;
        this.startTime = new Date().getTime();
        this.lastX = x;
        this.lastY = y;
        this.lastTime = this.startTime;
    }
}
