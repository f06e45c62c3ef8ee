/*
 * A login bottom sheet page built on BindingSheetPage. createViewBinding inflates
 * sheet_modal_login and binds its two required views. setupViews reads that binding to set the
 * title and wire the close and confirm actions, and getHeightDp gives the sheet a fixed height.
 */
package app.webview2;

import com.zennodor.stay.R;
import databinding.ModalLayoutBinding;

import app.browser.tab.ResultCallback;
import app.click.DispatchClickListener;
import app.sheet.BindingSheetPage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.zennodor.stay.ui.modal.ModalNavigationLayout;
import com.zennodor.stay.ui.widget.PrimaryButton;

public final class LoginModalFragment extends BindingSheetPage<ModalLayoutBinding> {
    public LoginModalFragment() {
    }

    @Override // app.sheet.BindingSheetPage
    public final void setupViews() {
        // The superclass setup runs first; each line below calls getBinding(), so the binding from
        // createViewBinding has to exist by the time this runs.
        super.setupViews();
        ((ModalLayoutBinding) getBinding()).navigationLayout.setTitle(getString(R.string.login_title));
        ModalLayoutBinding modalLayoutBinding = (ModalLayoutBinding) getBinding();
        modalLayoutBinding.navigationLayout.setOnCloseCallback(new ResultCallback(this, 22));
        ((ModalLayoutBinding) getBinding()).confirmButton.setOnClickListener(new DispatchClickListener(17, this));
    }

    @Override // app.sheet.BindingSheetPage
    public final int getHeightDp() {
        return 330;
    }

    @Override // app.sheet.BindingSheetPage
    public final ViewBinding createViewBinding(ViewGroup viewGroup) {
        View inflate = getLayoutInflater().inflate(R.layout.sheet_modal_login, viewGroup, false);
        int i = R.id.nav;
        // Each required child is looked up in turn, and i records the id being checked so the
        // exception below names the first one missing.
        ModalNavigationLayout modalNavigationLayout = (ModalNavigationLayout) android.support.v4.media.session.b_2.n(inflate, R.id.nav);
        if (modalNavigationLayout != null) {
            i = R.id.primary_button;
            PrimaryButton primaryButton = (PrimaryButton) android.support.v4.media.session.b_2.n(inflate, R.id.primary_button);
            if (primaryButton != null) {
                return new ModalLayoutBinding((LinearLayout) inflate, modalNavigationLayout, primaryButton);
            }
        }
        // Reached when either lookup returns null; for example, a layout without primary_button
        // reports that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
