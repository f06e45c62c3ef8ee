// Stand-in for Material's ViewUtils.OnApplyWindowInsetsListener, merged into app.compat.CompatHelper by the shrinker
// (insets plus the view's initial relative padding).
package factory;

import android.view.View;

import app.view.InsetsCompat;
import policy.Padding;

public interface CollectionFactory {
    InsetsCompat applyWindowInsets(View view, InsetsCompat insets, Padding startPadding);
}
