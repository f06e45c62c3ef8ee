package app.gesture;

import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import app.action.TabManager;
import app.click.DispatchingTouchListener;
import app.swipe.SwipeCallback;

import binding.OverlayBinding;

/**
 * Gestures over a page's fullscreen video, attached to the fullscreen container: a horizontal
 * swipe moves a seek bar (mode 2; on release the page's video seeks there, see
 * DispatchingTouchListener kind 6), a long press on the right half plays at 2x and on the left
 * half at 0.5x while held. {@link #mode} is -1 while no gesture runs, {@link #start} the seek
 * position (percent) where the swipe began.
 */
public final class SwipeHelper {
    public final ViewGroup container;
    public final SwipeCallback swipe;
    public final OverlayBinding binding;
    public final GestureDetector detector;
    public int mode = -1;
    public int start = -1;

    public SwipeHelper(ViewGroup container, SwipeCallback swipe) {
        this.container = container;
        this.swipe = swipe;
        this.binding = OverlayBinding.inflate(LayoutInflater.from(container.getContext()), container, true);
        this.detector = new GestureDetector(container.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (e1 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                if (mode == -1 && Math.abs(dx) > Math.abs(e2.getY() - e1.getY())) {
                    mode = 2;
                    float duration = TabManager.getInstance().settings.duration;
                    float current = TabManager.getInstance().settings.currentTime;
                    start = duration > 0 ? (int) (current / duration * 100) : 0;
                    binding.progressBar.setVisibility(View.VISIBLE);
                }
                if (mode == 2) {
                    int width = Math.max(1, SwipeHelper.this.container.getWidth());
                    int progress = start + (int) (dx / width * 100);
                    binding.progressBar.setProgress(Math.max(0, Math.min(100, progress)));
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mode != -1) {
                    return;
                }
                mode = 1;
                boolean right = e.getX() >= SwipeHelper.this.container.getWidth() / 2f;
                View hint = right ? binding.rightHint : binding.leftHint;
                View icon = right ? binding.rightIcon : binding.leftIcon;
                hint.setVisibility(View.VISIBLE);
                icon.setVisibility(View.VISIBLE);
                Animation blink = new AlphaAnimation(1f, 0.3f);
                blink.setDuration(500);
                blink.setRepeatMode(Animation.REVERSE);
                blink.setRepeatCount(Animation.INFINITE);
                icon.startAnimation(blink);
                SwipeHelper.this.swipe.setRate(right ? 2.0f : 0.5f);
            }
        });
        container.setOnTouchListener(new DispatchingTouchListener(6, this));
    }
}
