/*
 * Binds the modal_app_info layout, a LinearLayout root holding a modal navigation layout, an icon,
 * a title and two inner LinearLayouts, to typed fields. bind checks five ids in order, nav,
 * item_icon, title, layout1 and layout2, and throws on the first one absent. Both inflate methods
 * end in bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;

/** View binding of layout modal_app_info. */
public final class AppInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ModalNavigationLayout nav;

    @NonNull
    public final ShapeableImageView itemIcon;

    @NonNull
    public final TextView title;

    @NonNull
    public final LinearLayout layout1;

    @NonNull
    public final LinearLayout layout2;

    /**
     * Parameters follow alphabetical order, not field order. layout1 and layout2 share a type, so
     * swapping them would compile and bind the wrong views.
     */
    public AppInfoBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView itemIcon, @NonNull LinearLayout layout1, @NonNull LinearLayout layout2, @NonNull ModalNavigationLayout nav, @NonNull TextView title) {
        this.rootView = rootView;
        this.nav = nav;
        this.itemIcon = itemIcon;
        this.title = title;
        this.layout1 = layout1;
        this.layout2 = layout2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout inflated is modal_app_info, whose name differs from the class name. parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.modal_app_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.nav;
            // findChildViewById searches the views under rootView. A view under this id that is
            // not a ModalNavigationLayout fails with ClassCastException at this assignment.
            ModalNavigationLayout nav = ViewBindings.findChildViewById(rootView, id);
            if (nav == null) {
                break missingId;
            }
            id = R.id.item_icon;
            ShapeableImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
            if (itemIcon == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.layout1;
            LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
            if (layout1 == null) {
                break missingId;
            }
            id = R.id.layout2;
            LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
            if (layout2 == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so bind accepts only a tree whose top view is a
            // LinearLayout.
            return new AppInfoBinding((LinearLayout) rootView, itemIcon, layout1, layout2, nav, title);
        }
        // If nav and item_icon exist but title does not, id is R.id.title and its full resource
        // name is appended to the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
