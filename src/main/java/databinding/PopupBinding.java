/*
 * Binds the sheet_popup layout, whose root is a DraggableLinearLayout, to a navigation bar and a
 * PopupWVLayout container. bind looks up nav and then webview_container, and throws an exception
 * with the resource name of the first one missing. inflate builds the tree and passes it to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;
import com.zennodor.stay.ui.widget.DraggableLinearLayout;
import com.zennodor.stay.ui.widget.PopupWVLayout;

/** View binding of layout sheet_popup. */
public final class PopupBinding implements ViewBinding {
    /**
     * Root of the layout; bind's cast requires the layout root to be a DraggableLinearLayout.
     */
    @NonNull
    public final DraggableLinearLayout rootView;

    /**
     * Looked up by the id nav.
     */
    @NonNull
    public final ModalNavigationLayout navigationLayout;

    /**
     * Looked up by the id webview_container.
     */
    @NonNull
    public final PopupWVLayout popupLayout;

    /**
     * The parameter order puts popupLayout before navigationLayout, the reverse of the field
     * order; their types differ, so a swap does not compile.
     */
    public PopupBinding(@NonNull DraggableLinearLayout rootView, @NonNull PopupWVLayout popupLayout, @NonNull ModalNavigationLayout navigationLayout) {
        this.rootView = rootView;
        this.navigationLayout = navigationLayout;
        this.popupLayout = popupLayout;
    }

    @Override
    @NonNull
    public DraggableLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the DraggableLinearLayout root itself rather than
        // parent.
        View root = inflater.inflate(R.layout.sheet_popup, parent, false);
        // A null parent with this flag set throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id set to the lookup that returned null, so the message names that view.
        missingId: {
            id = R.id.nav;
            ModalNavigationLayout navigationLayout = ViewBindings.findChildViewById(rootView, id);
            if (navigationLayout == null) {
                break missingId;
            }
            id = R.id.webview_container;
            PopupWVLayout popupLayout = ViewBindings.findChildViewById(rootView, id);
            if (popupLayout == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a DraggableLinearLayout.
            return new PopupBinding((DraggableLinearLayout) rootView, popupLayout, navigationLayout);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
