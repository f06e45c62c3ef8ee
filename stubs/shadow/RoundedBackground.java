// Stand-in for androidx.cardview's package-private RoundRectDrawable: a rounded rectangle in one colour; padding is the
// maximum elevation, radius the corner radius, the inset flags say whether shadow space is taken inside the bounds.
package shadow;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class RoundedBackground extends Drawable {
    public float radius;
    public float padding;
    public boolean insetForPadding;
    public boolean insetForRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final RectF boundsF = new RectF();
    private final Rect boundsI = new Rect();

    /**
     * Takes a plain colour int, where the cardview drawable takes a ColorStateList, so its colour
     * never changes with the view's state.
     */
    public RoundedBackground(int color, float radius) {
        this.radius = radius;
        paint.setColor(color);
    }

    public void updateBounds(Rect bounds) {
        if (bounds == null) {
            bounds = getBounds();
        }
        boundsF.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
        boundsI.set(bounds);
        if (insetForPadding) {
            float vInset = ShadowMetrics.verticalPadding(padding, radius, insetForRadius);
            float hInset = ShadowMetrics.horizontalPadding(padding, radius, insetForRadius);
            boundsI.inset((int) Math.ceil(hInset), (int) Math.ceil(vInset));
            boundsF.set(boundsI);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(boundsF, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
