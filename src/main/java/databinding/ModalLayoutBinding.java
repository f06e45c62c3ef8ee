/*
 * Binds the sheet_modal_login layout, a LinearLayout holding a ModalNavigationLayout and a
 * PrimaryButton, to typed fields. inflate builds the tree and calls bind. bind finds nav and then
 * primary_button, stops at the first one that is absent, and throws an exception naming its
 * resource.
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

/** View binding of layout sheet_modal_login. */
public final class ModalLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Looked up by the id nav.
     */
    @NonNull
    public final ModalNavigationLayout navigationLayout;

    /**
     * Looked up by the id primary_button.
     */
    @NonNull
    public final PrimaryButton confirmButton;

    public ModalLayoutBinding(@NonNull LinearLayout rootView, @NonNull ModalNavigationLayout navigationLayout, @NonNull PrimaryButton confirmButton) {
        this.rootView = rootView;
        this.navigationLayout = navigationLayout;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModalLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root itself; attaching, if asked for,
        // happens on the next lines.
        View root = inflater.inflate(R.layout.sheet_modal_login, parent, false);
        // A null parent with attachToParent true throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModalLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup so the error after the block names the missing view. A
        // layout without nav fails before primary_button is checked.
        missingId: {
            id = R.id.nav;
            ModalNavigationLayout navigationLayout = ViewBindings.findChildViewById(rootView, id);
            if (navigationLayout == null) {
                break missingId;
            }
            id = R.id.primary_button;
            PrimaryButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a LinearLayout.
            return new ModalLayoutBinding((LinearLayout) rootView, navigationLayout, confirmButton);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
