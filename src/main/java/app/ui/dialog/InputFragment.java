/*
 * Sheet page with one text input, titled from input_title, 310 dp tall. Confirm clicks go to
 * ClickListener action 0, which validates the text, passes it to callback and dismisses the sheet.
 * The close button goes to ResultCallback kind 25.
 */
package app.ui.dialog;

import com.zennodor.stay.R;
import android.view.ViewGroup;

import app.browser.tab.ResultCallback;
import app.databinding.InputDialogBinding;
import app.sheet.BindingSheetPage;

public final class InputFragment extends BindingSheetPage<InputDialogBinding> {
    public final kotlin.jvm.functions.Function1 callback;

    /**
     * Leaves callback null, so confirming only dismisses the sheet.
     */
    public InputFragment() {
        this(null);
    }

    public InputFragment(kotlin.jvm.functions.Function1 function1) {
        this.callback = function1;
    }

    @Override
    public final void onViewReady() {
        super.onViewReady();
        InputDialogBinding binding = (InputDialogBinding) getBinding();
        String s = getString(R.string.input_title);
        binding.navigation.setTitle(s);
        ((InputDialogBinding) getBinding()).navigation.setOnCloseCallback(new ResultCallback(this, 25));
        ((InputDialogBinding) getBinding()).confirmButton.setOnClickListener(new ClickListener(0, this));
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
