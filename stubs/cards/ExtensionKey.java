// Stand-in for androidx.cardview's package-private CardViewDelegate (the card's background drawable, the card view, shadow padding).
package cards;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.cardview.widget.CardView;

public class ExtensionKey {
    public Object background;
    public Object cardView;

    public ExtensionKey(CardView cardView, Drawable background) {
        this.cardView = cardView;
        this.background = background;
    }

    /** Applies the shadow space as the card's padding. */
    public void setShadowPadding(int left, int top, int right, int bottom) {
        ((View) cardView).setPadding(left, top, right, bottom);
    }
}
