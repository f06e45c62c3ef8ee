/*
 * Sheet page that shows an optional view group inside the single frame layout inflated from
 * sheet_content.
 */
package app.tabs2;

import app.databinding.ContainerBinding;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import app.sheet.BindingSheetPage;
import com.zennodor.stay.R;

public final class ContainerFragment extends BindingSheetPage<ContainerBinding> {
    public final ViewGroup container;

    /**
     * Leaves container null, so initViews adds nothing.
     */
    public ContainerFragment() {
        this(null);
    }

    public ContainerFragment(ViewGroup viewGroup) {
        this.container = viewGroup;
    }

    @Override
    public final void initViews() {
        ViewGroup viewGroup = this.container;
        // addView throws if the group already has a parent, so one group can go to only one page.
        if (viewGroup != null) {
            ((ContainerBinding) getBinding()).contentFrame.addView(viewGroup);
        }
    }

    @Override
    public final int getCornerRadiusDp() {
        return 20;
    }

    @Override
    public final ViewBinding inflateBinding(ViewGroup viewGroup) {
        // attachToRoot is false because the fragment attaches the root returned from onCreateView.
        View inflate = getLayoutInflater().inflate(R.layout.sheet_content, viewGroup, false);
        if (inflate == null) {
            throw new NullPointerException("rootView");
        }
        // One FrameLayout is both the binding root and contentFrame.
        FrameLayout frameLayout = (FrameLayout) inflate;
        return new ContainerBinding(frameLayout, frameLayout);
    }
}
