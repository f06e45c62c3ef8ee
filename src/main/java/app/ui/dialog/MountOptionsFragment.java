/*
 * A sheet page offering mount and unmount actions. createBinding inflates the layout and checks
 * each required view. onBind sets the title and close callback, tints the icon, and attaches a
 * MountClickListener to each button, type 0 for mount and 1 for unmount; each listener pushes a
 * folder edit page.
 */
package app.ui.dialog;

import com.zennodor.stay.R;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.databinding.MountOptionsBinding;
import app.sheet.BindingSheetPage;

import com.zennodor.stay.ui.modal.ModalNavigationLayout;

public final class MountOptionsFragment extends BindingSheetPage<MountOptionsBinding> {

    @Override
    public final int getHeightDp() {
        return 250;
    }

    @Override
    public final void onBind() {
        super.onBind();

        // Set title
        MountOptionsBinding binding = getBinding();
        String title = getString(R.string.mount_options_title);
        binding.layout.setTitle(title);

        // Close handling goes through BooleanResultCallback code 12 with this page.
        getBinding().layout.setOnCloseCallback(new BooleanResultCallback(12, this));

        // The tint colour is resolved with a null theme. SRC_ATOP paints that colour only over the
        // icon's visible pixels, keeping its shape.
        int color = getResources().getColor(R.color.mount_icon_tint, null);
        getBinding().icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        getBinding().mountButton.setOnClickListener(new MountClickListener(this, 0));
        getBinding().unmountButton.setOnClickListener(new MountClickListener(this, 1));
    }

    @Override
    public final ViewBinding createBinding(ViewGroup container) {
        View view = getLayoutInflater().inflate(R.layout.sheet_mount_options, container, false);

        // Here missingId is assigned in each else branch, naming the first view found missing in
        // the order mount_icon, nav, unmount_button, mount_button.
        int missingId;

        ImageView icon = (ImageView) ViewBindings.findChildViewById(view, R.id.mount_icon);
        if (icon != null) {
            ModalNavigationLayout layout = (ModalNavigationLayout) ViewBindings.findChildViewById(view, R.id.nav);
            if (layout != null) {
                RelativeLayout unmountButton = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.unmount_button);
                if (unmountButton != null) {
                    RelativeLayout mountButton = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.mount_button);
                    if (mountButton != null) {
                        // The inflated root must be a LinearLayout, otherwise this cast throws.
                        return new MountOptionsBinding((LinearLayout) view, icon, layout, unmountButton, mountButton);
                    }
                    missingId = R.id.mount_button;
                } else {
                    missingId = R.id.unmount_button;
                }
            } else {
                missingId = R.id.nav;
            }
        } else {
            missingId = R.id.mount_icon;
        }

        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
