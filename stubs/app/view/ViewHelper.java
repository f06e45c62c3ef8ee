// Stand-in for the humanized name of androidx.core.view.ViewCompat (layout direction, relative padding): hands on to it.
package app.view;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

public final class ViewHelper {
    private ViewHelper() {
    }

    public static int getLayoutDirection(View view) {
        return ViewCompat.getLayoutDirection(view);
    }

    /** ViewCompat.setPaddingRelative(view, start, top, end, bottom) */
    public static void setPadding(View view, int start, int top, int end, int bottom) {
        ViewCompat.setPaddingRelative(view, start, top, end, bottom);
    }

    /**
     * ViewCompat.setOnApplyWindowInsetsListener(view, listener); callers pass their insets listener
     * (app.view.WindowInsetsListener), which reaches ViewCompat when it is an androidx one.
     */
    public static void setOnApplyWindowInsetsListener(View view, Object listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener instanceof OnApplyWindowInsetsListener ? (OnApplyWindowInsetsListener) listener : null);
    }
}
