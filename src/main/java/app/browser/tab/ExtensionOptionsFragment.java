package app.browser.tab;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zennodor.stay.ui.modal.ModalCell;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;

import app.binding.ExtensionOptionsBinding;
import app.databinding.ExtensionPageBinding;
import app.browser.tab2.PageTab;
import app.sheet.BindingSheetPage;
import app.web.ViewUtils;

public class ExtensionOptionsFragment extends BindingSheetPage<ExtensionOptionsBinding> {

    public String title;
    public String content;

    public ExtensionOptionsFragment() {}

    public ExtensionOptionsFragment(int i) {}

    @Override
    public final void onViewCreated2() {
        super.onViewCreated2();

        ModalNavigationLayout modalNavigationLayout = ((ExtensionOptionsBinding) binding).navigationLayout;
        modalNavigationLayout.setTitle(title);
        modalNavigationLayout.setOnCloseCallback(new ResultCallback2(this, 0));

        ((ExtensionOptionsBinding) binding).openCell.setOnClickListener(new ExtensionMenuClickListener(this, 0));
        ((ExtensionOptionsBinding) binding).actionCell.setOnClickListener(new ExtensionMenuClickListener(this, 1));
        ((ExtensionOptionsBinding) binding).copyCell.setOnClickListener(new ExtensionMenuClickListener(this, 2));
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding(ViewGroup container) {
        View inflate = getLayoutInflater().inflate(2131492992, container, false);

        int i = 2131296396;
        ModalCell modalCell = (ModalCell) android.support.v4.media.session.b_2.n(inflate, 2131296396);
        if (modalCell != null) {
            i = 2131296397;
            ModalCell modalCell2 = (ModalCell) android.support.v4.media.session.b_2.n(inflate, 2131296397);
            if (modalCell2 != null) {
                i = 2131296398;
                ModalCell modalCell3 = (ModalCell) android.support.v4.media.session.b_2.n(inflate, 2131296398);
                if (modalCell3 != null) {
                    i = 2131296820;
                    ModalNavigationLayout modalNavigationLayout = (ModalNavigationLayout) android.support.v4.media.session.b_2.n(inflate, 2131296820);
                    if (modalNavigationLayout != null) {
                        i = 2131297005;
                        ScrollView scrollView = (ScrollView) android.support.v4.media.session.b_2.n(inflate, 2131297005);
                        if (scrollView != null) {
                            return new ExtensionOptionsBinding((LinearLayout) inflate, modalCell, modalCell2, modalCell3, modalNavigationLayout);
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean isOverlay() {
        return true;
    }

    @Override
    public final boolean isSwipeable() {
        return true;
    }

    @Override
    public final int getHeightDp() {
        return ViewUtils.isLandscape(requireContext()) ? getMaxWidthDp() : 350;
    }

    @Override
    public final void onBackPressed() {
        PageTab tab = ((AddressBarStack) getStack()).fragment.getCurrentTab();
        if (tab != null) {
            ((ExtensionPageBinding) tab.binding).webLayout.getWebView()
                    .evaluateJavascript("window.dispatchEvent(new CustomEvent('stay.sendLongPressLinkCanceled'));", null);
        }
        getStack().pop(null);
    }

    @Override
    public final void onBeforeTransition() {
    }
}
