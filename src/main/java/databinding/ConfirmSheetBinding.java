/*
 * Binds the sheet_confirm layout: a modal navigation layout and a confirm/cancel button pair under
 * a LinearLayout root. The fields are named for their role on this sheet while the layout ids are
 * generic: navigation comes from nav, confirmButton from primary_button and cancelButton from
 * extra_button. inflate and bind share one path, with bind checking the three ids in that order.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;
import com.zennodor.stay.ui.widget.PrimaryButton;
import com.zennodor.stay.ui.widget.SecondaryButton;

/** View binding of layout sheet_confirm. */
public final class ConfirmSheetBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ModalNavigationLayout navigation;

    @NonNull
    public final PrimaryButton confirmButton;

    @NonNull
    public final SecondaryButton cancelButton;

    public ConfirmSheetBinding(@NonNull LinearLayout rootView, @NonNull ModalNavigationLayout navigation, @NonNull PrimaryButton confirmButton, @NonNull SecondaryButton cancelButton) {
        this.rootView = rootView;
        this.navigation = navigation;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfirmSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfirmSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the sheet's root. When
        // attaching is asked for, it is done with addView and requires a non-null parent.
        View root = inflater.inflate(R.layout.sheet_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfirmSheetBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup skip straight to the error path with id still
        // set to the id that failed. For example, a layout lacking extra_button yields a message
        // ending in that id's resource name.
        missingId: {
            id = R.id.nav;
            ModalNavigationLayout navigation = ViewBindings.findChildViewById(rootView, id);
            if (navigation == null) {
                break missingId;
            }
            id = R.id.primary_button;
            PrimaryButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            id = R.id.extra_button;
            SecondaryButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            // The root cast assumes the top element of sheet_confirm is a LinearLayout.
            return new ConfirmSheetBinding((LinearLayout) rootView, navigation, confirmButton, cancelButton);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
