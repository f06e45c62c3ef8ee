/*
 * Sheet page that inflates the empty-state layout with square corners and a fixed 1 dp height, and
 * does nothing after its transition.
 */
package app.browser.tab;

import com.zennodor.stay.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import app.sheet.VariantSheetPage;
import layouts.EmptyStateBinding;

public class EmptyStateFragment extends VariantSheetPage<EmptyStateBinding> {
    @Override
    public final ViewBinding createBinding(ViewGroup viewGroup) {
        // The view is inflated with attachToRoot false, so the parent supplies only layout
        // parameters; the sheet attaches the view itself.
        View inflate = getLayoutInflater().inflate(R.layout.sheet_empty_state, viewGroup, false);
        // A null inflation result is turned into a NullPointerException tagged "rootView" instead
        // of a binding.
        if (inflate != null) {
            return new EmptyStateBinding(1, (RelativeLayout) inflate);
        }
        throw new NullPointerException("rootView");
    }

    @Override
    public final int getCornerRadiusDp() {
        return 0;
    }

    /**
     * The height is a constant 1 dp, unlike the 450 dp or tablet-width sheets elsewhere in this
     * package.
     */
    @Override
    public final int getHeightDp() {
        return 1;
    }

    @Override
    public final void onAfterTransition() {
    }
}
