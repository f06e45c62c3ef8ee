/*
 * Listens for window insets and paints the view it is attached to with one fixed color each time
 * insets are applied. It hands the insets back unchanged.
 */
package app.files;

import T7.h_2;

import android.view.View;
import android.view.WindowInsets;

public final class InsetColorListener implements View.OnApplyWindowInsetsListener {
    public final int color;

    public InsetColorListener(int color) {
        this.color = color;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        h_2.e(v, "view");
        h_2.e(insets, "insets");
        v.setBackgroundColor(this.color);
        // The same insets object is returned, so handling that runs after this still sees them.
        return insets;
    }
}
