// Stand-in for the shrunk name of androidx.core.view.ViewCompat's accessibility setter: hands on to it.
package app.view;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewAccessibility {
    private ViewAccessibility() {
    }

    public static void setImportantForAccessibility(View view, int mode) {
        ViewCompat.setImportantForAccessibility(view, mode);
    }
}
