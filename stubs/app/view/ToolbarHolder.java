// Stand-in for the shrunk outline of androidx.core.view.ViewCompat.postInvalidateOnAnimation (called
// requestApplyInsets by the code): hands on to it.
package app.view;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ToolbarHolder {
    private ToolbarHolder() {
    }

    public static void requestApplyInsets(View view) {
        ViewCompat.postInvalidateOnAnimation(view);
    }
}
