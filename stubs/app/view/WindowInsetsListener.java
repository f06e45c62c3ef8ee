// Stand-in for the humanized name of androidx.core.view.OnApplyWindowInsetsListener: hands on to it. Implementers
// override it under one of three names (onApplyWindowInsets, onApplyInsets, applyInsets); each default hands on
// to the next, so whichever one an implementer writes is the one that runs.
package app.view;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public interface WindowInsetsListener extends OnApplyWindowInsetsListener {
    @Override
    default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return applyInsets(view, insets);
    }

    default WindowInsetsCompat applyInsets(View view, WindowInsetsCompat insets) {
        return onApplyInsets(view, insets);
    }

    default WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat insets) {
        return insets;
    }
}
