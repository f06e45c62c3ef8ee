/*
 * Routes one View.OnTouchListener to one of nine touch behaviours, chosen by the kind passed to
 * the constructor. Kinds 0 to 2 clear a search field when the up event lands on its right-hand
 * drawable. Kind 3 drags a video seek bar, kind 4 runs tap-to-focus together with a scale gesture,
 * and kind 6 ends a swipe gesture on an overlay. Kind 5 drops SearchView focus, kind 7 drags a
 * page panel and handles an edge swipe back, and any other kind times repeated taps. Each branch
 * casts target to the type it needs and keeps its state in that object, so listener instances hold
 * nothing mutable of their own.
 */
package app.click;

import static app.web.ViewUtils.dpToPx;

import action.FocusRequest;
import bindings.SearchBinding;
import databinding.FragmentSearchBinding;
import binding.OverlayBinding;
import app.databinding.SearchBarBinding;
import camera.CameraControlAdapter;
import camera.CameraInfoAdapter;
import checks.FloatChecks;
import sheet.DragState;
import events.GestureScale;
import events.GestureStateEvent;
import focus.GestureSink;
import focus.TapFocusController;
import app.gesture.SwipeHelper;
import app.action.TabManager;
import metering.FocusPoint;
import metering.FocusPointFactory;
import page.HeightAnimationListener;
import app.browser.tab2.BrowserPageStack;
import app.browser.tab2.PageTab;
import app.browser.tab2.TabWebListener;
import app.player.ui.PlayerTask;
import app.player.ui.VideoPlayerFragment;
import preview.DisplayPointFactory;
import app.tabs.TabLookup;
import scale.MultiTouchHelper;
import app.findbar.SearchDebounceHolder;
import app.swipe.SwipeCallback;
import app.browser.tab.BrowserFragment;
import app.browser.tab.SearchFragment;
import task.TapTask;
import util.BundleUtil;
import app.util.WebViewEvaluator;

import android.annotation.SuppressLint;
import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.Rational;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zennodor.stay.ui.CategorySearchActivity;
import com.google.android.material.search.SearchView;
import com.king.logx.LogX;

import java.util.Date;

/**
 * Holds no mutable state, so the same class can be attached to many views, and each instance is
 * bound to one branch for its whole life.
 */
public final class DispatchingTouchListener implements View.OnTouchListener {

    /**
     * Selects the branch in onTouch; 0 to 7 have their own cases and any other value falls to the
     * tap timer.
     */
    public final int kind;
    /**
     * Must be an instance of the type that the chosen kind casts to, or the first touch throws
     * ClassCastException.
     */
    public final Object target;

    // region Constructor

    public DispatchingTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // endregion

    // region Event dispatch

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The return value follows the OnTouchListener contract: true consumes the event, false
        // lets the view's own onTouchEvent run as well.
        switch (kind) {
            case 0: {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    CategorySearchActivity self = (CategorySearchActivity) target;
                    // Index 2 of getCompoundDrawables is the end (right) drawable. The hit zone
                    // starts 15dp plus the drawable width left of the field's right edge, so with
                    // right 1000px, a 48px icon and 15dp as 45px, any raw X from 907 up counts.
                    boolean skipRight = ((SearchBinding) self.getBinding()).editText.getCompoundDrawables()[2] != null && event.getRawX() >= (((SearchBinding) self.getBinding()).editText.getRight() - dpToPx(15) - ((SearchBinding) self.getBinding()).editText.getCompoundDrawables()[2].getBounds().width());
                    if (skipRight) {
                        ((SearchBinding) self.getBinding()).editText.setText("");
                        // After the text is cleared, the current selection start is set back as a
                        // collapsed cursor.
                        final int l = ((SearchBinding) self.getBinding()).editText.getSelectionStart();
                        ((SearchBinding) self.getBinding()).editText.setSelection(l);
                        return true;
                    }
                }
                return false;
            }
            case 1: {
                SearchFragment self = (SearchFragment) target;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    FragmentSearchBinding binding = (FragmentSearchBinding) self.binding;
                    // Same right-drawable test as kind 0, read from the fragment's binding instead
                    // of the activity's.
                    boolean skipRight = binding.editText.getCompoundDrawables()[2] != null && event.getRawX() >= (binding.editText.getRight() - dpToPx(15) - binding.editText.getCompoundDrawables()[2].getBounds().width());
                    if (skipRight) {
                        binding.editText.setText("");
                        binding.editText.setSelection(binding.editText.getSelectionStart());
                        return true;
                    }
                }
                return false;
            }
            case 2: {
                SearchDebounceHolder self = (SearchDebounceHolder) target;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    SearchBarBinding binding = (SearchBarBinding) self.binding;
                    // Same right-drawable hit test; only a hit consumes the event, so other taps
                    // still reach the text field.
                    boolean skipRight = binding.editText.getCompoundDrawables()[2] != null && event.getRawX() >= (binding.editText.getRight() - dpToPx(15) - binding.editText.getCompoundDrawables()[2].getBounds().width());
                    if (skipRight) {
                        binding.editText.setText("");
                        binding.editText.setSelection(binding.editText.getSelectionStart());
                        return true;
                    }
                    return false;
                }
                return false;
            }
            case 3: {
                // Seek-bar drag: down begins seeking, move updates progress, up reports the final
                // position to the page's web view.
                VideoPlayerFragment self = (VideoPlayerFragment) target;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Progress is set from the touch X before the "start" state is sent, so
                        // the listener receives the position under the finger.
                        self.updateProgress(event.getX());
                        self.helper.start((int) event.getX(), (int) event.getY());
                        if (self.listener != null) {
                            self.listener.sendPlaybackState("start", self.progress);
                        }
                        self.updateSeekBarWidth();
                        self.seeking = true;
                        break;
                    case MotionEvent.ACTION_MOVE: {
                        // The old value is kept so the size of the jump can be measured after
                        // updateProgress.
                        float oldProgress = self.progress;
                        self.updateProgress(event.getX());
                        self.handler.removeCallbacks(self.pendingTask);
                        // Every move cancels the pending task, and a new one is posted only when
                        // progress moved less than 3. A step from 40 to 41.5 reschedules it 100ms
                        // out, while a step from 40 to 45 leaves nothing pending.
                        if (Math.abs(self.progress - oldProgress) < 3) {
                            self.handler.postDelayed(self.pendingTask = new PlayerTask(self, 2), 100);
                        }
                        self.updateSeekBarWidth();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                        // The helper keeps the end point and time next to the start recorded on
                        // down.
                        self.helper.lastX = (int) event.getX();
                        self.helper.lastY = (int) event.getY();
                        self.helper.endTime = new Date().getTime();
                        if (self.listener != null) {
                            self.listener.sendPlaybackState("end", self.progress);

                            // Lifting the finger at least 50px above the view's top puts progress
                            // back at the drag's start X, so that seek is dropped.
                            if (self.helper.lastY <= -50) {
                                self.updateProgress(self.helper.startX);
                                self.updateSeekBarWidth();
                            }
                            // The seek is dispatched only when a PageTab is found for the
                            // listener's fragment.
                            PageTab tab = TabLookup.findPageTab(self.listener.fragment);
                            if (tab != null) {
                                WebViewEvaluator.dispatchWebEvent(tab.getWebView(), 17, BundleUtil.buildArgs("name", "seek", "currentTime", self.progress));
                            }
                        }
                        break;
                }
                return true;
            }
            case 4: {
                // A single-finger tap is handled first, then every event, multi-touch included, is
                // fed to the scale gesture code below.
                TapFocusController self = (TapFocusController) target;
                if (event.getPointerCount() == 1) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            self.tap = true;
                            self.downX = event.getX();
                            self.downY = event.getY();
                            self.downTime = System.currentTimeMillis();
                            break;
                        case MotionEvent.ACTION_MOVE: {
                            final float dx = self.downX - event.getX();
                            final float dy = self.downY - event.getY();
                            final float distance = (float) Math.sqrt(dy * dy + dx * dx);
                            // Recomputed on each move from the down point, so a finger that drifts
                            // away and comes back counts as a tap again. With dx 12 and dy 16 the
                            // distance is exactly 20, which is not below 20, so tap becomes false.
                            self.tap = distance < 20;
                            break;
                        }
                        case MotionEvent.ACTION_UP:
                            // The up event counts only if it comes within 150ms of the down.
                            if (self.tap && self.downTime + 150 > System.currentTimeMillis()) {
                                float x = event.getX();
                                float y = event.getY();

                                if (self.focusRef != null) {
                                    FocusPointFactory meteringPointFactory = self.camera.getMeteringPointFactory();
                                    DisplayPointFactory displayFactory = (DisplayPointFactory) meteringPointFactory;
                                    float[] coords = {x, y};
                                    PointF transformed;
                                    // The transform is read and applied under the factory's lock.
                                    // A null transform gives INVALID_POINT instead of a mapped
                                    // point.
                                    synchronized (displayFactory) {
                                        Matrix transform = displayFactory.transform;
                                        if (transform == null) {
                                            transformed = DisplayPointFactory.INVALID_POINT;
                                        } else {
                                            transform.mapPoints(coords);
                                            transformed = new PointF(coords[0], coords[1]);
                                        }
                                    }

                                    Rational aspectRatio = meteringPointFactory.aspectRatio;
                                    FocusPoint point = new FocusPoint();
                                    point.x = transformed.x;
                                    point.y = transformed.y;
                                    point.size = 0.15f;
                                    point.aspectRatio = aspectRatio;
                                    // The request built from the point is wrapped once more
                                    // through the copy constructor before use.
                                    FocusRequest action = new FocusRequest(point, 7);
                                    action = new FocusRequest(action);
                                    // Focus and metering start only if the camera info accepts
                                    // this request; otherwise the tap does nothing.
                                    if (((CameraInfoAdapter) self.focusRef.getCameraInfo()).info.isFocusMeteringSupported(action)) {
                                        ((CameraControlAdapter) self.focusRef.getCameraControl()).startFocusAndMetering(action);
                                        LogX.d("startFocusAndMetering: %f, %f", x, y);
                                    }
                                }
                            }
                            break;
                    }
                }

                // Scale detection: the focus is the mean position of the pointers, the span is
                // twice their mean deviation, and begin, scale and end events go to the gesture's
                // listener.
                MultiTouchHelper gesture = self.gesture;
                event.getEventTime();
                int actionMasked = event.getActionMasked();
                // The gesture detector sees events only while quick scale is on.
                if (gesture.quickScaleEnabled) {
                    gesture.gestureDetector.onTouchEvent(event);
                }
                int pointerCount = event.getPointerCount();
                boolean stylusButtonDown = (event.getButtonState() & MotionEvent.BUTTON_STYLUS_PRIMARY) != 0;
                // Anchored mode 2 is the stylus mode; releasing the stylus button ends it just as
                // an up or cancel would.
                boolean anchoredScaleCancelled = gesture.anchoredScaleMode == 2 && !stylusButtonDown;
                boolean streamComplete = actionMasked == MotionEvent.ACTION_UP
                        || actionMasked == MotionEvent.ACTION_CANCEL
                        || anchoredScaleCancelled;
                GestureSink listener = (GestureSink) gesture.listener;

                // A new down or a finished stream closes any scale still in progress, and a stream
                // that has finished returns here without measuring.
                if (actionMasked == MotionEvent.ACTION_DOWN || streamComplete) {
                    if (gesture.inProgress) {
                        gesture.getScaleFactor();
                        listener.onEvent(new GestureStateEvent());
                        gesture.inProgress = false;
                        gesture.initialSpan = 0.0F;
                        gesture.anchoredScaleMode = 0;
                    } else if (gesture.inAnchoredScaleMode() && streamComplete) {
                        gesture.inProgress = false;
                        gesture.initialSpan = 0.0F;
                        gesture.anchoredScaleMode = 0;
                    }
                    if (streamComplete) {
                        return true;
                    }
                }

                // Holding the stylus button outside any scale anchors the gesture at the current
                // point, with the span measured from there.
                if (!gesture.inProgress && gesture.stylusScaleEnabled && !gesture.inAnchoredScaleMode()
                        && !streamComplete && stylusButtonDown) {
                    gesture.anchoredStartX = event.getX();
                    gesture.anchoredStartY = event.getY();
                    gesture.anchoredScaleMode = 2;
                    gesture.initialSpan = 0.0F;
                }

                // Any change in the set of pointers, or an anchored scale being cancelled, forces
                // the span baseline to be taken again.
                boolean configChanged = actionMasked == MotionEvent.ACTION_DOWN
                        || actionMasked == MotionEvent.ACTION_POINTER_UP
                        || actionMasked == MotionEvent.ACTION_POINTER_DOWN
                        || anchoredScaleCancelled;
                boolean pointerUp = actionMasked == MotionEvent.ACTION_POINTER_UP;
                // the pointer going up is left out of the focus and span
                int skipIndex = pointerUp ? event.getActionIndex() : -1;
                // ACTION_POINTER_UP only arrives with two or more pointers, so the divisor is
                // never zero here.
                int divisor = pointerUp ? pointerCount - 1 : pointerCount;

                float focusX;
                float focusY;
                // In anchored mode the focus stays at the start point, and aboveStart records
                // which side of it the pointer is on.
                if (gesture.inAnchoredScaleMode()) {
                    focusX = gesture.anchoredStartX;
                    focusY = gesture.anchoredStartY;
                    gesture.aboveStart = event.getY() < focusY;
                } else {
                    float sumX = 0.0F;
                    float sumY = 0.0F;
                    // For three pointers with one lifting, the lifted index is skipped and the
                    // sums are divided by 2.
                    for (int i = 0; i < pointerCount; i++) {
                        if (skipIndex != i) {
                            sumX += event.getX(i);
                            sumY += event.getY(i);
                        }
                    }
                    float count = divisor;
                    focusY = sumY / count;
                    focusX = sumX / count;
                }

                float devSumX = 0.0F;
                float devSumY = 0.0F;
                for (int i = 0; i < pointerCount; i++) {
                    if (skipIndex != i) {
                        devSumX += Math.abs(event.getX(i) - focusX);
                        devSumY += Math.abs(event.getY(i) - focusY);
                    }
                }
                float count = divisor;
                // Two fingers at x 100 and 300 on the same y give focusX 200, deviations of 100
                // each, and spanX 200, which is their distance.
                float spanX = devSumX / count * 2.0F;
                float span = devSumY / count * 2.0F;
                if (!gesture.inAnchoredScaleMode()) {
                    // Outside anchored mode the span is the diagonal of the X and Y spans;
                    // anchored mode uses the vertical span alone.
                    span = (float) Math.hypot(spanX, span);
                }

                boolean wasInProgress = gesture.inProgress;
                FloatChecks.check(focusX);
                FloatChecks.check(focusY);
                // A pointer change ends the running scale; if one is still valid it restarts just
                // below with the new span as its baseline.
                if (!gesture.inAnchoredScaleMode() && gesture.inProgress && (span < 0 || configChanged)) {
                    gesture.getScaleFactor();
                    listener.onEvent(new GestureStateEvent());
                    gesture.inProgress = false;
                    gesture.initialSpan = span;
                }
                // Setting current, previous and initial span to the same value makes the next
                // scale factor start from 1.
                if (configChanged) {
                    gesture.currSpan = span;
                    gesture.prevSpan = span;
                    gesture.initialSpan = span;
                }

                // Anchored mode must reach spanSlop before it starts, while two-finger mode only
                // needs to move more than spanSlop away from the initial span.
                int minSpan = gesture.inAnchoredScaleMode() ? gesture.spanSlop : 0;
                // A scale ended by a pointer change restarts here at once because wasInProgress is
                // true, so the gesture carries on without waiting for slop.
                if (!gesture.inProgress && span >= minSpan
                        && (wasInProgress || Math.abs(span - gesture.initialSpan) > gesture.spanSlop)) {
                    gesture.currSpan = span;
                    gesture.prevSpan = span;
                    listener.onEvent(new GestureStateEvent());
                    gesture.inProgress = true;
                }

                // The scale factor is read between setting currSpan and moving it into prevSpan,
                // so it reflects this move's change.
                if (actionMasked == MotionEvent.ACTION_MOVE) {
                    gesture.currSpan = span;
                    if (gesture.inProgress) {
                        float scale = gesture.getScaleFactor();
                        listener.onEvent(new GestureScale(scale));
                    }
                    gesture.prevSpan = gesture.currSpan;
                }
                return true;
            }
            case 5: {
                // Focus is cleared only in adjust-nothing soft input mode. Returning false leaves
                // the touch to the SearchView itself.
                SearchView self = (SearchView) target;
                if (com.google.android.material.search.SearchViewAccess.isAdjustNothingSoftInputMode(self)) {
                    self.clearFocusAndHideKeyboard();
                }
                return false;
            }
            case 6: {
                SwipeHelper self = (SwipeHelper) target;
                ((GestureDetector) self.detector).onTouchEvent(event);
                if (event.getAction() == MotionEvent.ACTION_UP ||
                        event.getAction() == MotionEvent.ACTION_CANCEL) {
                    final int mode = self.mode;
                    final SwipeCallback swipe = (SwipeCallback) self.swipe;
                    final OverlayBinding binding = (OverlayBinding) self.binding;
                    if (mode == 2) {
                        // Mode 2 seeks to the bar's percentage of the configured duration, so
                        // progress 25 with a duration of 200 seeks to 50.
                        final float currentTime = ((ProgressBar) binding.progressBar).getProgress() / 100f * TabManager.getInstance().settings.duration;
                        WebViewEvaluator.dispatchWebEvent(((TabWebListener) swipe.listener).fragment.getWebView(), 17, BundleUtil.buildArgs("name", "seek", "currentTime", currentTime));
                    }
                    // -1 in mode and start marks that no swipe is active, ready for the next one.
                    self.mode = -1;
                    self.start = -1;
                    ((LinearLayout) binding.leftHint).setVisibility(View.GONE);
                    ((LinearLayout) binding.rightHint).setVisibility(View.GONE);
                    // The animation is cleared before hiding the icon so that it stops running on
                    // a view that is gone.
                    ImageView leftIcon = (ImageView) binding.leftIcon;
                    leftIcon.clearAnimation();
                    leftIcon.setVisibility(View.GONE);
                    ImageView rightIcon = (ImageView) binding.rightIcon;
                    rightIcon.clearAnimation();
                    rightIcon.setVisibility(View.GONE);
                    // Rate 1.0 is restored after every swipe, whether or not the swipe changed it.
                    swipe.setRate(1.0F);
                }
                return true;
            }
            case 7: {
                PageTab self = (PageTab) target;
                // Vertical drags resize the panel, and on release the panel animates to one end,
                // with an edge swipe triggering navigateBack.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE: {
                        final int x = (int) event.getX();
                        final int y = (int) event.getY();
                        final int dx = x - self.tracker.lastX;
                        final int dy = y - self.tracker.lastY;
                        self.tracker.lastX = x;
                        self.tracker.lastY = y;

                        // Moves with 15dp or more of horizontal change in one event are ignored,
                        // so sideways swipes do not resize the panel.
                        if (Math.abs(dx) < dpToPx(15)) {
                            // Direction 1 picks a side once the move passes 1dp. After that, 3
                            // (collapse) and 2 (expand) keep following small moves, and switching
                            // needs a jump of more than 10dp in one event.
                            if (self.tracker.direction == 1) {
                                if (dy > dpToPx(1)) {
                                    self.tracker.direction = 3;
                                    self.collapsePanel(Math.abs(dy));
                                } else if (dy < -dpToPx(1)) {
                                    self.tracker.direction = 2;
                                    self.expandPanel(Math.abs(dy));
                                }
                            } else if (self.tracker.direction == 3) {
                                if (dy > 0) {
                                    self.collapsePanel(Math.abs(dy));
                                } else if (dy < 0) {
                                    if (dy < -dpToPx(10)) {
                                        self.tracker.direction = 2;
                                        self.expandPanel(Math.abs(dy));
                                    }
                                }
                            } else if (self.tracker.direction == 2) {
                                if (dy < 0) {
                                    self.expandPanel(Math.abs(dy));
                                } else if (dy > 0) {
                                    if (dy > dpToPx(10)) {
                                        self.tracker.direction = 3;
                                        self.collapsePanel(Math.abs(dy));
                                    }
                                }
                            }
                        }
                        break;
                    }
                    // Resizing happens only while the top page is a BrowserFragment.
                    case MotionEvent.ACTION_UP: {
                        final int x = (int) event.getX();
                        final int y = (int) event.getY();
                        self.tracker.lastX = x;
                        self.tracker.lastY = y;
                        self.tracker.endTime = new Date().getTime();

                        final BrowserPageStack host = (BrowserPageStack) self.getStack();
                        if (host.pager.getTopPage() instanceof BrowserFragment) {
                            final int distance = self.tracker.lastX - self.tracker.startX;
                            // a fast swipe to the right that starts close to the left edge
                            if (self.tracker.startX < DragState.FLING_DISTANCE && distance > 0) {
                                // Speed is in pixels per second, so 300px in 200ms gives 1500.
                                double velocity = distance / ((self.tracker.endTime - self.tracker.startTime) / 1000.0);
                                if (distance > DragState.FLING_DISTANCE && velocity > DragState.FLING_VELOCITY) {
                                    self.navigateBack();
                                }
                            }
                            // With no bottom container the margin counts as 0, so release always
                            // takes the direction 3 branch.
                            int marginBottom = 0;
                            final View bottomBar = host.pager.container;
                            if (bottomBar != null) {
                                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) bottomBar.getLayoutParams();
                                marginBottom = p.bottomMargin;
                            }

                            // A margin beyond 45dp in either sign leads to direction 2 and mode 0.
                            // Both branches animate over 300ms from 0 to dragThreshold dp minus
                            // that margin.
                            if (Math.abs(marginBottom) > dpToPx(45)) {
                                self.tracker.direction = 2;
                                ValueAnimator animator = ValueAnimator.ofInt(0, dpToPx(self.dragThreshold) - Math.abs(marginBottom));
                                animator.setDuration(300);
                                animator.addUpdateListener(new HeightAnimationListener(self, 0));
                                animator.start();
                            } else {
                                self.tracker.direction = 3;
                                ValueAnimator animator = ValueAnimator.ofInt(0, dpToPx(self.dragThreshold) - Math.abs(marginBottom));
                                animator.setDuration(300);
                                animator.addUpdateListener(new HeightAnimationListener(self, 1));
                                animator.start();
                            }
                        }

                        // Last position is zeroed at the end of each gesture; the next down sets
                        // new start values.
                        self.tracker.lastX = 0;
                        self.tracker.lastY = 0;
                        break;
                    }
                    case MotionEvent.ACTION_DOWN:
                        self.tracker.start((int) event.getX(), (int) event.getY());
                        break;
                }
                // Returning false lets the view's own touch handling receive the same events.
                return false;
            }
            default: {
                // Tap timing: the time between up events decides what handleTap sees in visible.
                TapTask self = (TapTask) target;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    long elapsed = System.currentTimeMillis() - self.lastTapTime;
                    // A negative gap, when the clock has moved back, or one over 300ms clears
                    // visible before handleTap. A quicker second tap leaves it as the previous tap
                    // set it, which is true.
                    boolean condition = elapsed < 0 || elapsed > 300;
                    if (condition) {
                        self.visible = false;
                    }
                    self.handleTap();
                    // Set to true after each tap so that a tap following within 300ms finds it
                    // true.
                    self.visible = true;
                    self.lastTapTime = System.currentTimeMillis();
                }
                return false;
            }
        }
    }

    // endregion

}
