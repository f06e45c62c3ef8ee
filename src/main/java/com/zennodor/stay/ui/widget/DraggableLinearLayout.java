/*
 * Turns vertical drags on a LinearLayout into resize calls on a bottom sheet page, while still
 * dispatching every touch to its children. dispatchTouchEvent records the gesture in a shared
 * DragState: a down starts it, and each move decides or keeps a direction and forwards the
 * distance to the page's onSwipeDown or onSwipeUp. The up either flings the sheet or settles it on
 * a height with a 200 ms animation. The page is reached through the listener set by
 * setOnDragUpdateListener, which must be a SheetDragListener whose page is a BindingSheetPage;
 * without a listener the gesture is only tracked.
 */
package com.zennodor.stay.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import app.sheet.BindingSheetPage;
import app.sheet.DragAnimationListener;
import sheet.DragState;
import app.sheet.ScrollAnimationListener;
import app.sheet.SheetPage;

import listener.SheetDragListener;

import app.click.ToolbarClickListener;

import adapter.OnDragUpdateListener;

import app.web.ViewUtils;

import java.util.Date;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public class DraggableLinearLayout extends LinearLayout {

    public static final int DEFAULT_STATE = 0;

    /**
     * Shared with the page callbacks and the animation listeners, which receive it on each move
     * and on release.
     */
    public final DragState dragState = new DragState();
    public OnDragUpdateListener dragUpdateListener;

    public DraggableLinearLayout(Context context) {
        super(context);
        this.setOnClickListener(new ToolbarClickListener(7));
    }

    public DraggableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnClickListener(new ToolbarClickListener(7));
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        Objects.toString(ev);
        int actionMasked = ev.getAction();
        DragState dragState = this.dragState;
        OnDragUpdateListener dragUpdateListener;
        // direction: 1 = undecided, 2 = dragging up, 3 = dragging down
        if (actionMasked != 0) {
            if (actionMasked != 1) {
                if (actionMasked == 2) {
                    // A move with classification 1, an ambiguous gesture, restarts tracking from
                    // its point with the direction undecided.
                    if (ev.getClassification() != 1) {
                        final int x = (int) ev.getX();
                        final int y = (int) ev.getY();

                        final int deltaX = x - dragState.lastX;
                        final int deltaY = y - dragState.lastY;

                        dragState.lastX = x;
                        // lastY advances with each move, so deltaY is measured from the previous
                        // move.
                        dragState.lastY = y;

                        // Moves that drift 15dp or more sideways are ignored, so horizontal
                        // gestures do not resize the sheet.
                        if (Math.abs(deltaX) < ViewUtils.dpToPx(15)) {
                            int direction = dragState.direction;
                            // An undecided drag picks a direction once it passes 1dp vertically,
                            // and that first distance is reported.
                            if (direction == 1) {
                                if (deltaY > ViewUtils.dpToPx(1)) {
                                    dragState.direction = 3;
                                    dragUpdateListener = this.dragUpdateListener;
                                    if (dragUpdateListener != null) {
                                        int distance = Math.abs(deltaY);
                                        BindingSheetPage dragAction = (BindingSheetPage) ((SheetDragListener) dragUpdateListener).page;
                                        dragAction.onSwipeDown(dragState, distance, dragAction.getPeekHeight(), dragAction.getAvailableHeight());
                                    }
                                } else if (deltaY < -ViewUtils.dpToPx(1)) {
                                    dragState.direction = 2;
                                    dragUpdateListener = this.dragUpdateListener;
                                    if (dragUpdateListener != null) {
                                        int distance = Math.abs(deltaY);
                                        BindingSheetPage dragAction = (BindingSheetPage) ((SheetDragListener) dragUpdateListener).page;
                                        dragAction.onSwipeUp(dragState, distance, dragAction.getPeekHeight(), dragAction.getAvailableHeight());
                                    }
                                }
                            } else if (direction == 3) {
                                // While dragging down, further downward movement keeps being
                                // reported; upward movement must exceed 10dp before the direction
                                // flips to up.
                                if (deltaY > 0) {
                                    dragUpdateListener = this.dragUpdateListener;
                                    if (dragUpdateListener != null) {
                                        int distance = Math.abs(deltaY);
                                        BindingSheetPage dragAction = (BindingSheetPage) ((SheetDragListener) dragUpdateListener).page;
                                        dragAction.onSwipeDown(dragState, distance, dragAction.getPeekHeight(), dragAction.getAvailableHeight());
                                    }
                                } else if (deltaY < 0) {
                                    if (deltaY < -ViewUtils.dpToPx(10)) {
                                        dragState.direction = 2;
                                        dragUpdateListener = this.dragUpdateListener;
                                        if (dragUpdateListener != null) {
                                            int distance = Math.abs(deltaY);
                                            BindingSheetPage dragAction = (BindingSheetPage) ((SheetDragListener) dragUpdateListener).page;
                                            dragAction.onSwipeUp(dragState, distance, dragAction.getPeekHeight(), dragAction.getAvailableHeight());
                                        }
                                    }
                                }
                            } else if (direction == 2) {
                                // Mirrors the downward case: flipping back to down needs more than
                                // 10dp of downward movement.
                                if (deltaY < 0) {
                                    dragUpdateListener = this.dragUpdateListener;
                                    if (dragUpdateListener != null) {
                                        int distance = Math.abs(deltaY);
                                        BindingSheetPage dragAction = (BindingSheetPage) ((SheetDragListener) dragUpdateListener).page;
                                        dragAction.onSwipeUp(dragState, distance, dragAction.getPeekHeight(), dragAction.getAvailableHeight());
                                    }
                                } else if (deltaY > 0) {
                                    if (deltaY > ViewUtils.dpToPx(10)) {
                                        dragState.direction = 3;
                                        dragUpdateListener = this.dragUpdateListener;
                                        if (dragUpdateListener != null) {
                                            int distance = Math.abs(deltaY);
                                            BindingSheetPage dragAction = (BindingSheetPage) ((SheetDragListener) dragUpdateListener).page;
                                            dragAction.onSwipeDown(dragState, distance, dragAction.getPeekHeight(), dragAction.getAvailableHeight());
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        dragState.direction = 1;
                        dragState.start((int) ev.getX(), (int) ev.getY());
                    }
                }
            } else {
                // On release, the end point and time close the gesture before the code chooses
                // between a fling and a settle.
                final int x = (int) ev.getX();
                final int y = (int) ev.getY();

                dragState.lastX = x;
                dragState.lastY = y;
                dragState.endTime = new Date().getTime();

                dragUpdateListener = this.dragUpdateListener;
                if (dragUpdateListener != null) {
                    BindingSheetPage dragAction = (BindingSheetPage) ((SheetDragListener) dragUpdateListener).page;
                    // When the page restricts dragging, only gestures that
                    // SheetPage.isWithinBounds accepts move the sheet.
                    if (!dragAction.edgeReached || SheetPage.isWithinBounds(dragState)) {
                        int peekHeight = dragAction.getPeekHeight();
                        int availableHeight = dragAction.getAvailableHeight();
                        int distance = Math.abs(dragState.lastY - dragState.startY);
                        // Speed is in pixels per second, so 300px in 150ms gives 2000; equal start
                        // and end times give infinite speed, because double division by zero does
                        // not throw.
                        double speed = distance / ((dragState.endTime - dragState.startTime) / 1000.0);
                        // Both the distance and the speed must exceed the DragState minimums to
                        // count as a fling.
                        if (distance > DragState.minFlingDistance && speed > DragState.minFlingVelocity) {
                            // A fast swipe: keep moving in its direction.
                            if (dragState.lastY - dragState.startY > 0) {
                                dragState.direction = 3;
                            } else {
                                dragState.direction = 2;
                            }

                            // The animator runs from 0 to the screen height over 200ms;
                            // DragAnimationListener receives a fresh AtomicInteger and the
                            // direction chosen above.
                            final ValueAnimator animator = ValueAnimator.ofInt(0, ViewUtils.getScreenHeight(dragAction.requireActivity()));
                            animator.setDuration(200L);
                            AtomicInteger lastEvent = new AtomicInteger();
                            animator.addUpdateListener(new DragAnimationListener(dragAction, dragState, lastEvent, peekHeight, availableHeight));
                            animator.start();
                        } else {
                            // A slow release: settle on the nearest of peek, middle and full height.
                            int layoutHeight = dragAction.getStack().container.getLayoutParams().height;
                            int targetHeight = ViewUtils.dpToPx(dragAction.getHeightDp());
                            if (layoutHeight > targetHeight) {
                                if (dragState.direction == 2 || layoutHeight > (availableHeight - targetHeight) / 2 + targetHeight) {
                                    targetHeight = availableHeight;
                                }
                            } else if (layoutHeight <= (targetHeight - peekHeight) / 2 + peekHeight) {
                                targetHeight = peekHeight;
                            }

                            // Animates across the gap between the current and target heights;
                            // ScrollAnimationListener receives both ends so it can apply the
                            // change.
                            final ValueAnimator animator = ValueAnimator.ofInt(0, Math.abs(targetHeight - layoutHeight));
                            animator.setDuration(200L);
                            AtomicInteger lastEvent = new AtomicInteger();
                            animator.addUpdateListener(new ScrollAnimationListener(dragAction, targetHeight, layoutHeight, dragState, lastEvent, peekHeight, availableHeight));
                            animator.start();
                        }
                    }
                }
            }
        } else {
            dragState.start((int) ev.getX(), (int) ev.getY());
        }
        // Whatever the drag did, the event always goes through normal dispatch and its result is
        // returned.
        return super.dispatchTouchEvent(ev);
    }

    public void setOnDragUpdateListener(OnDragUpdateListener listener) {
        this.dragUpdateListener = listener;
    }
}
