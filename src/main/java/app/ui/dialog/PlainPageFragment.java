/*
 * Sheet page that reuses the input-dialog layout with the plain_page_title text and a 310 dp
 * height. It keeps no callback of its own and wires close to ResultCallback kind 24 and confirm to
 * DispatchClickListener code 29, whose code decides what those taps do.
 */
package app.ui.dialog;

import com.zennodor.stay.R;
import android.view.ViewGroup;

import app.browser.tab.ResultCallback;
import app.click.DispatchClickListener;
import app.databinding.InputDialogBinding;
import app.sheet.BindingSheetPage;

public final class PlainPageFragment extends BindingSheetPage<InputDialogBinding> {
    @Override
    public final void onViewReady() {
        super.onViewReady();
        ((InputDialogBinding) getBinding()).navigation.setTitle(getString(R.string.plain_page_title));
        ((InputDialogBinding) getBinding()).navigation.setOnCloseCallback(new ResultCallback(this, 24));
        ((InputDialogBinding) getBinding()).confirmButton.setOnClickListener(new DispatchClickListener(29, this));
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding(ViewGroup viewGroup) {
        return InputDialogBinding.inflate(getLayoutInflater(), viewGroup);
    }

    @Override
    public final int getHeightDp() {
        return 310;
    }
}
