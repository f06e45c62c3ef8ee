/*
 * Shows a swipeable overlay sheet with a title and three option cells. Their clicks go to
 * ExtensionMenuClickListener with actions 0, 1 and 2. The caller sets title and content before the
 * view is created. The title fills the header, and both fields feed the open and copy actions.
 * Back press fires a custom event in the current tab's page and then closes the sheet.
 */
package app.browser.tab;

import com.zennodor.stay.R;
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

    /**
     * Header text and clip label. It is read when the view is created.
     */
    public String title;
    /**
     * Text that the open action loads in a new tab and the copy action puts on the clipboard.
     */
    public String content;

    public ExtensionOptionsFragment() {}

    /**
     * The int argument is not used.
     */
    public ExtensionOptionsFragment(int i) {}

    @Override
    public final void onViewCreated2() {
        super.onViewCreated2();

        ModalNavigationLayout modalNavigationLayout = ((ExtensionOptionsBinding) binding).navigationLayout;
        modalNavigationLayout.setTitle(title);
        // Closing from the header goes through ResultCallback2 with code 0.
        modalNavigationLayout.setOnCloseCallback(new ResultCallback2(this, 0));

        ((ExtensionOptionsBinding) binding).openCell.setOnClickListener(new ExtensionMenuClickListener(this, 0));
        ((ExtensionOptionsBinding) binding).actionCell.setOnClickListener(new ExtensionMenuClickListener(this, 1));
        ((ExtensionOptionsBinding) binding).copyCell.setOnClickListener(new ExtensionMenuClickListener(this, 2));
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding(ViewGroup container) {
        View inflate = getLayoutInflater().inflate(R.layout.sheet_extension_options, container, false);

        // i always holds the id being checked, so the exception below names the first required
        // view that was not found.
        int i = R.id.action_cell;
        ModalCell modalCell = (ModalCell) android.support.v4.media.session.b_2.n(inflate, R.id.action_cell);
        if (modalCell != null) {
            i = R.id.copy_cell;
            ModalCell modalCell2 = (ModalCell) android.support.v4.media.session.b_2.n(inflate, R.id.copy_cell);
            if (modalCell2 != null) {
                i = R.id.open_cell;
                ModalCell modalCell3 = (ModalCell) android.support.v4.media.session.b_2.n(inflate, R.id.open_cell);
                if (modalCell3 != null) {
                    i = R.id.nav;
                    ModalNavigationLayout modalNavigationLayout = (ModalNavigationLayout) android.support.v4.media.session.b_2.n(inflate, R.id.nav);
                    if (modalNavigationLayout != null) {
                        i = R.id.scroll_view;
                        // The scroll view must exist but is not passed into the binding.
                        ScrollView scrollView = (ScrollView) android.support.v4.media.session.b_2.n(inflate, R.id.scroll_view);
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
        // In landscape the height equals the maximum width. Otherwise it is 350 dp.
        return ViewUtils.isLandscape(requireContext()) ? getMaxWidthDp() : 350;
    }

    @Override
    public final void onBackPressed() {
        // Fires the long-press-link-canceled window event in the current tab's page before
        // popping. With no current tab, only the pop happens.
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
