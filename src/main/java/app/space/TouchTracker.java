/*
 * Records one touch gesture: where it went down and last moved, when it went down and up, its drag
 * state, the previous gesture and the listener to inform. start resets it at each press.
 */
package app.space;

import android.content.res.Resources;

import java.util.Date;

public final class TouchTracker {
    public Float downX;
    public Float downY;
    public Float lastX;
    public Float lastY;
    public DragState state; // 拖拽状态
    public long downTime;   // 按下手指的时间
    public long upTime;     //抬起手指的时间
    public TouchTracker previous; // 上一次的点击事件的信息
    public boolean consumed; //事件已经消费完了
    public TabDragListener listener; //事件监听器

    /**
     * Computed once at class load from the system density; a density of 2 gives 0.25.
     */
    public static final float HALF_DP =
            0.5f / Resources.getSystem().getDisplayMetrics().density;

    public static final float FIFTY_DP =
            50f / Resources.getSystem().getDisplayMetrics().density;
    public static final int TAP_TIMEOUT;

    static {
        TAP_TIMEOUT = 200;
    }

    public TouchTracker() {
        this.state = DragState.Init;
    }

    /**
     * Requires start first, since the boxed coordinates are unboxed. Less than 10 units on each
     * axis within 300 ms counts, so down 100, last 108 and 250 ms is a tap.
     */
    public final boolean isTap() {
        float offsetX = Math.abs(lastX - downX);
        float offsetY = Math.abs(lastY - downY);
        long spentTime = upTime - downTime;
        return (offsetX < 10 && offsetY < 10) && (spentTime < 300L);
    }

    public final void start(float x, float y) {
        downX = x;
        downY = y;
        lastX = x;
        lastY = y;
        downTime = new Date().getTime();
        state = DragState.Init;
    }

}
