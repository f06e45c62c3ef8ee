/*
 * Binds the sheet_mount_options layout into fields: an icon, a ModalNavigationLayout, and two
 * RelativeLayout rows for mount and unmount. The navigation view is reachable under both layout
 * and navigation. The inflate overloads all end in the three-argument one, which inflates without
 * attaching, optionally adds the root to parent, and calls bind. bind looks up mount_icon, nav,
 * unmount_button and mount_button in that order and throws, naming the first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;

/** View binding of layout sheet_mount_options. */
public final class MountOptionsBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * Bound from R.id.mount_icon, not from an id named icon.
     */
    public final ImageView icon;
    /**
     * Same object as navigation; both come from R.id.nav.
     */
    public final ModalNavigationLayout layout;
    /**
     * unmountButton is looked up before mountButton, so when both are missing the error names
     * unmount_button.
     */
    public final RelativeLayout unmountButton;
    public final RelativeLayout mountButton;
    public final ModalNavigationLayout navigation;

    /**
     * navigation is not a parameter. It is set from layout, so the two fields always refer to the
     * same view.
     */
    public MountOptionsBinding(LinearLayout rootView, ImageView icon, ModalNavigationLayout layout, RelativeLayout unmountButton, RelativeLayout mountButton) {
        this.rootView = rootView;
        this.icon = icon;
        this.layout = layout;
        this.unmountButton = unmountButton;
        this.mountButton = mountButton;
        this.navigation = layout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MountOptionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MountOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static MountOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false so the returned view is the layout root that bind casts to LinearLayout.
        View root = inflater.inflate(R.layout.sheet_mount_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MountOptionsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.mount_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.nav;
            ModalNavigationLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }
            id = R.id.unmount_button;
            RelativeLayout unmountButton = ViewBindings.findChildViewById(rootView, id);
            if (unmountButton == null) {
                break missingId;
            }
            id = R.id.mount_button;
            RelativeLayout mountButton = ViewBindings.findChildViewById(rootView, id);
            if (mountButton == null) {
                break missingId;
            }
            // Reached only after all four lookups passed. The root cast is the last check.
            return new MountOptionsBinding((LinearLayout) rootView, icon, layout, unmountButton, mountButton);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
