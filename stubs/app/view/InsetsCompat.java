// Stand-in for the humanized name of androidx.core.view.WindowInsetsCompat (system-window insets): hands on to it.
package app.view;

import androidx.core.view.WindowInsetsCompat;

public final class InsetsCompat {
    public final WindowInsetsCompat insets;

    public InsetsCompat(WindowInsetsCompat insets) {
        this.insets = insets;
    }

    public int getLeftInset() {
        return insets.getSystemWindowInsetLeft();
    }

    public int getTopInset() {
        return insets.getSystemWindowInsetTop();
    }

    public int getRightInset() {
        return insets.getSystemWindowInsetRight();
    }

    public int getBottomInset() {
        return insets.getSystemWindowInsetBottom();
    }
}
