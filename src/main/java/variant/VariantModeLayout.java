/*
 * Holds a widget's variant look and switches one view between it and the view's own look.
 * loadAttributes fills the variant parts from resource ids in the layout, and applyVariantMode
 * writes only those parts onto the view. It captures the view's text color, background, image and
 * tint whenever it is called while the mode is 0, so the copies it restores come from the last
 * call made in mode 0.
 */
package variant;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The second look of a VariantMode* widget (mode 1: the private-browsing look of the address bar
 * and its sheets). The widget's own look is kept when a variant is applied and put back for mode 0.
 * The variant parts come from the layout (app:variantTextColor, app:variantBackground,
 * app:variantSrc, app:variantTint, given as resources) or, for images, from
 * setVariantImageResource; parts that are not given stay as they are.
 */
public final class VariantModeLayout {
    /**
     * The res-auto namespace, where the layout's app: attributes are looked up.
     */
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    public final Context context;

    /**
     * 0 means the view shows its own look; any other value means the variant parts have been
     * applied.
     */
    public int mode;

    public ColorStateList variantTextColor;
    public Drawable variantBackground;
    public Drawable variantDrawable;
    public ColorStateList variantTint;

    private ColorStateList originalTextColor;
    private Drawable originalBackground;
    private Drawable originalDrawable;
    private ColorStateList originalTint;

    public VariantModeLayout(Context context) {
        this.context = context;
    }

    public final void loadAttributes(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        // getAttributeResourceValue gives the default 0 when the attribute is absent, and 0 is
        // never a valid resource id, so 0 means not given and any earlier value stays.
        int textColor = attrs.getAttributeResourceValue(APP_NS, "variantTextColor", 0);
        if (textColor != 0) {
            this.variantTextColor = context.getColorStateList(textColor);
        }
        int background = attrs.getAttributeResourceValue(APP_NS, "variantBackground", 0);
        if (background != 0) {
            this.variantBackground = context.getDrawable(background);
        }
        int src = attrs.getAttributeResourceValue(APP_NS, "variantSrc", 0);
        if (src != 0) {
            this.variantDrawable = context.getDrawable(src);
        }
        int tint = attrs.getAttributeResourceValue(APP_NS, "variantTint", 0);
        if (tint != 0) {
            this.variantTint = context.getColorStateList(tint);
        }
    }

    public final void applyVariantMode(View view, int newMode) {
        if (newMode == 0) {
            // Leaving a variant puts the own look back; a call made while already in mode 0
            // captures again instead, so changes made to the view in mode 0 become the look to
            // restore later.
            if (this.mode != 0) {
                restore(view);
            } else {
                capture(view);
            }
            this.mode = 0;
            return;
        }
        // Only the step out of mode 0 captures: going from mode 1 to another non-zero mode keeps
        // the originals of mode 0 rather than those of the first variant.
        if (this.mode == 0) {
            capture(view);
        }
        if (view instanceof TextView && this.variantTextColor != null) {
            ((TextView) view).setTextColor(this.variantTextColor);
        }
        if (this.variantBackground != null) {
            view.setBackground(this.variantBackground);
        }
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            if (this.variantDrawable != null) {
                imageView.setImageDrawable(this.variantDrawable);
            }
            if (this.variantTint != null) {
                imageView.setImageTintList(this.variantTint);
            }
        }
        this.mode = newMode;
    }

    private void capture(View view) {
        if (view instanceof TextView) {
            this.originalTextColor = ((TextView) view).getTextColors();
        }
        this.originalBackground = view.getBackground();
        if (view instanceof ImageView) {
            this.originalDrawable = ((ImageView) view).getDrawable();
            this.originalTint = ((ImageView) view).getImageTintList();
        }
    }

    private void restore(View view) {
        // Only parts that a variant overwrote are put back; the other parts may have changed since
        // capture and are left alone.
        if (view instanceof TextView && this.variantTextColor != null && this.originalTextColor != null) {
            ((TextView) view).setTextColor(this.originalTextColor);
        }
        if (this.variantBackground != null) {
            // originalBackground may be null, in which case the background is removed again, as it
            // was when captured.
            view.setBackground(this.originalBackground);
        }
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            if (this.variantDrawable != null) {
                imageView.setImageDrawable(this.originalDrawable);
            }
            if (this.variantTint != null) {
                imageView.setImageTintList(this.originalTint);
            }
        }
    }
}
