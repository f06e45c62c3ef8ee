package app.view;

import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.webkit.ValueCallback;

import app.browser.tab2.PageTab;
import app.space.CarouselCalculator;
import app.space.DragState;
import app.space.WebPreviewTab;

import com.zennodor.stay.ui.space.SpaceLayout;
import com.zennodor.stay.ui.space.WebPreviewLayout;

import java.util.List;

/**
 * Frame listener of the app's value animators, the work picked by kind:
 * 2 the page stack's rounded background (target: the GradientDrawable, animated value: the top
 * corner radius in px); 4 the space carousel settling every preview into its resting place
 * (target: the animator); 5 a browser tab bringing its collapsed toolbar back (target: the
 * ValueCallback told true when the animation is done).
 */
public final class AnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final Object owner;
    public final int kind;
    public final Object target;

    /** Kind 4: where each preview started (x, y, scale), taken on the first frame. */
    private float[] startX;
    private float[] startY;
    private float[] startScale;
    /** Kind 5: the animated value of the previous frame. */
    private int lastValue;
    private boolean finished;

    public AnimationUpdater(Object owner, int kind, Object target) {
        this.owner = owner;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (this.kind) {
            case 2: {
                float radius = ((Number) animation.getAnimatedValue()).floatValue();
                ((GradientDrawable) this.target).setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
                return;
            }
            case 4:
                settleSpaces(animation.getAnimatedFraction());
                return;
            case 5: {
                int value = ((Number) animation.getAnimatedValue()).intValue();
                int delta = value - this.lastValue;
                this.lastValue = value;
                if (delta != 0) {
                    ((PageTab) this.owner).collapsePanel(delta);
                }
                if (animation.getAnimatedFraction() >= 1.0f && !this.finished) {
                    this.finished = true;
                    ValueCallback callback = (ValueCallback) this.target;
                    if (callback != null) {
                        callback.onReceiveValue(Boolean.TRUE);
                    }
                }
                return;
            }
            default:
        }
    }

    /** Moves every preview from where the gesture left it to its place around the centre tab. */
    private void settleSpaces(float fraction) {
        SpaceLayout layout = (SpaceLayout) this.owner;
        List<WebPreviewTab> tabs = layout.getData();
        CarouselCalculator calculator = layout.getCalculator();
        if (tabs == null || calculator == null) {
            return;
        }
        int count = tabs.size();
        if (this.startX == null || this.startX.length != count) {
            calculator.updateCenter(DragState.Init);
            this.startX = new float[count];
            this.startY = new float[count];
            this.startScale = new float[count];
            for (int i = 0; i < count; i++) {
                WebPreviewTab tab = tabs.get(i);
                this.startX[i] = tab.position != null ? tab.position : calculator.getTabX(i);
                this.startY[i] = tab.positionY;
                this.startScale[i] = tab.scale != null ? tab.scale : calculator.getScale(i, this.startX[i], DragState.Init);
            }
        }
        for (int i = 0; i < count; i++) {
            WebPreviewTab tab = tabs.get(i);
            float endX = calculator.getTabX(i);
            float endScale = calculator.getScale(i, endX, DragState.Init);
            float x = this.startX[i] + (endX - this.startX[i]) * fraction;
            tab.position = x;
            tab.positionY = this.startY[i] * (1.0f - fraction);
            tab.scale = this.startScale[i] + (endScale - this.startScale[i]) * fraction;
            // Children are held in reverse order: the last child shows tab 0.
            View child = layout.getChildAt(count - 1 - i);
            if (child instanceof WebPreviewLayout) {
                ((WebPreviewLayout) child).applyTransform(calculator.getFadeFactor(x), calculator.getOffsetRatio(x, i), tab.scale, x, tab.positionY);
            }
        }
    }
}
