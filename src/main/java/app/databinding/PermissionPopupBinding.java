/*
 * Gives typed access to the views of the sheet_permission layout. Each inflate overload funnels
 * into the three-argument form, which inflates, optionally attaches to parent and passes the root
 * to bind. bind resolves six required children in a fixed order. It either builds the binding or
 * throws a NullPointerException naming the first ID it could not find. All fields are final and
 * set once by the constructor, so a binding reflects the view tree as it was at bind time.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;
import com.zennodor.stay.ui.widget.PrimaryButton;
import com.zennodor.stay.ui.widget.SecondaryButton;

/** View binding of layout sheet_permission. */
public final class PermissionPopupBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView iconView;
    public final TextView descriptionView;
    public final TextView titleView;
    public final ModalNavigationLayout navigationLayout;
    public final PrimaryButton allowButton;
    public final SecondaryButton denyButton;

    /**
     * The parameter order differs from the field order: iconView comes before rootView, so a
     * caller constructing this directly must pass the ImageView first.
     */
    public PermissionPopupBinding(ImageView iconView, LinearLayout rootView, TextView descriptionView, TextView titleView, ModalNavigationLayout navigationLayout, PrimaryButton allowButton, SecondaryButton denyButton) {
        this.iconView = iconView;
        this.rootView = rootView;
        this.descriptionView = descriptionView;
        this.titleView = titleView;
        this.navigationLayout = navigationLayout;
        this.allowButton = allowButton;
        this.denyButton = denyButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PermissionPopupBinding inflate(LayoutInflater inflater) {
        // A null parent means the root gets no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    public static PermissionPopupBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static PermissionPopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sheet_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PermissionPopupBinding bind(View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path while id still
        // holds the resource ID being searched, so the message names exactly that view. For
        // example, a layout lacking R.id.title stops here after icon and description_view succeed.
        missingId: {
            id = R.id.icon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = R.id.description_view;
            TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionView == null) {
                break missingId;
            }
            id = R.id.title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.nav;
            ModalNavigationLayout navigationLayout = ViewBindings.findChildViewById(rootView, id);
            if (navigationLayout == null) {
                break missingId;
            }
            id = R.id.allow_button;
            PrimaryButton allowButton = ViewBindings.findChildViewById(rootView, id);
            if (allowButton == null) {
                break missingId;
            }
            id = R.id.deny_button;
            SecondaryButton denyButton = ViewBindings.findChildViewById(rootView, id);
            if (denyButton == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so a root of another type raises
            // ClassCastException instead of the missing-view error.
            return new PermissionPopupBinding(iconView, (LinearLayout) rootView, descriptionView, titleView, navigationLayout, allowButton, denyButton);
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
