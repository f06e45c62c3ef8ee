/*
 * Shows a fixed-height confirmation sheet with a title, a confirm button and a cancel button, and
 * runs an optional callback when the user confirms. createBinding inflates the layout and checks
 * each required child before building the binding. setupView then fills in the title and wires the
 * close control and both buttons. Both buttons share ModalButtonClickListener, told apart by an
 * action number: 0 runs onConfirm and then dismisses the page stack, and 1 only dismisses.
 */
package app.ui.dialog;

import com.zennodor.stay.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.sheet.BindingSheetPage;

import com.zennodor.stay.ui.modal.ModalNavigationLayout;
import com.zennodor.stay.ui.widget.PrimaryButton;
import com.zennodor.stay.ui.widget.SecondaryButton;

import databinding.ConfirmSheetBinding;

import kotlin.jvm.functions.Function0;

public final class ConfirmDialogFragment extends BindingSheetPage<ConfirmSheetBinding> {
    /**
     * Null when the page is built through the no-argument constructor; the confirm handler then
     * skips the call and only dismisses.
     */
    public final Function0 onConfirm;

    public ConfirmDialogFragment() {
        this(null);
    }

    public ConfirmDialogFragment(Function0 onConfirm) {
        this.onConfirm = onConfirm;
    }

    @Override
    public final void setupView() {
        super.setupView();
        ConfirmSheetBinding binding = (ConfirmSheetBinding) getBinding();
        String string = getString(R.string.confirm_title);
        binding.navigation.setTitle(string);
        ConfirmSheetBinding binding0 = (ConfirmSheetBinding) getBinding();
        // The close control gets a callback tagged 4 and bound to this page; the number selects
        // its behavior inside BooleanResultCallback.
        binding0.navigation.setOnCloseCallback(new BooleanResultCallback(4, this));
        ((ConfirmSheetBinding) getBinding()).confirmButton.setOnClickListener(
                new ModalButtonClickListener(this, 0));
        ((ConfirmSheetBinding) getBinding()).cancelButton.setOnClickListener(
                new ModalButtonClickListener(this, 1));
    }

    @Override
    public final int getHeightDp() {
        // Fixed sheet height in dp, not measured from the content.
        return 264;
    }

    @Override
    public final ViewBinding createBinding(ViewGroup container) {
        View view = getLayoutInflater()
                .inflate(R.layout.sheet_confirm, container, false);
        // Starts as the first checked id. Each failing check below overwrites it with its own id,
        // so the exception names the first child whose lookup returned null.
        int id = R.id.nav;
        ModalNavigationLayout modal = (ModalNavigationLayout) android.support.v4.media.session.b_2.n(view, R.id.nav);
        if (modal == null) {
            id = R.id.nav;
        } else {
            PrimaryButton primary = (PrimaryButton) android.support.v4.media.session.b_2.n(view, R.id.primary_button);
            if (primary == null) {
                id = R.id.primary_button;
            } else {
                SecondaryButton secondary = (SecondaryButton) android.support.v4.media.session.b_2.n(view, R.id.extra_button);
                if (secondary == null) {
                    id = R.id.extra_button;
                } else {
                    // Reached only when all three lookups gave non-null views. The inflated root
                    // must be a LinearLayout for this cast to succeed.
                    return new ConfirmSheetBinding((LinearLayout) view, modal, primary, secondary);
                }
            }
        }

        // getResourceName turns the numeric id into its full resource name for the message; for
        // example, a null navigation lookup reports the name of R.id.nav.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
