/*
 * Receives the touch gestures of the tab carousel; each call passes the TouchTracker that holds
 * the gesture's coordinates, timing and state.
 */
package app.space;

public interface TabDragListener {
    // 手指按下时
    void onPress(TouchTracker tracker);

    // 手指抬起时
    void onRelease(TouchTracker tracker);

    // 单击时(手指按下并抬起，时间较短且滑动距离很小)
    void onTap(TouchTracker tracker);

    // 拖动时，相对于(鼠标)按下的X坐标的偏移
    void onHorizontalDrag(TouchTracker tracker, float deltaX);

    // 拖动时，相对于(鼠标)按下的Y坐标的偏移
    void onVerticalDrag(TouchTracker tracker, float deltaY);

    void onScroll(TouchTracker tracker, float distanceX);

    void onFling(TouchTracker tracker, float velocity);
}
