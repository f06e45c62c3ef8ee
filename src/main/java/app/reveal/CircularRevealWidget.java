/*
 * Contract for views that draw a circular reveal. RevealAnimatorListener destroys and rebuilds the
 * reveal cache around animations, and the two Property classes read and write the reveal info and
 * scrim colour.
 */
package app.reveal;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public interface CircularRevealWidget {

    void buildRevealCache();

    void drawReveal(Canvas canvas);

    void destroyRevealCache();

    int getCircularRevealScrimColor();

    RevealInfo getRevealInfo();

    boolean isOpaque();

    void setCircularRevealOverlayDrawable(Drawable drawable);

    void setCircularRevealScrimColor(int color);

    void setRevealInfo(RevealInfo info);
}
