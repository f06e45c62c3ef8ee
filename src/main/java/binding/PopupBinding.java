/*
 * Wraps sheet_popup_other: a DraggableLinearLayout root holding a ModalNavigationLayout and an
 * OtherPopupWVLayout found under the webview_container ID. inflate defers to bind, which checks
 * nav first and then the container. A layout lacking both therefore reports nav.
 */
package binding;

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
import com.zennodor.stay.ui.widget.OtherPopupWVLayout;

/** View binding of layout sheet_popup_other. */
public final class PopupBinding implements ViewBinding {
    @NonNull
    public final DraggableLinearLayout rootView;

    @NonNull
    public final ModalNavigationLayout toolbar;

    @NonNull
    public final OtherPopupWVLayout popupLayout;

    /**
     * The constructor takes the popup layout before the toolbar, the reverse of the field order.
     * The two have different types, so swapping them will not compile.
     */
    public PopupBinding(@NonNull DraggableLinearLayout rootView, @NonNull OtherPopupWVLayout popupLayout, @NonNull ModalNavigationLayout toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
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
        // Inflation never attaches. The root is added to parent only when attachToParent is true,
        // so parent must then be non-null.
        View root = inflater.inflate(R.layout.sheet_popup_other, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.nav;
            ModalNavigationLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.webview_container;
            OtherPopupWVLayout popupLayout = ViewBindings.findChildViewById(rootView, id);
            if (popupLayout == null) {
                break missingId;
            }
            // The root must be a DraggableLinearLayout, or this cast throws ClassCastException.
            return new PopupBinding((DraggableLinearLayout) rootView, popupLayout, toolbar);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
