package app.ui.dialog;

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
        String title = getString(2131821076);
        binding.layout.setTitle(title);

        getBinding().layout.setOnCloseCallback(new BooleanResultCallback(12, this));

        int color = getResources().getColor(2131099677, null);
        getBinding().icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        getBinding().mountButton.setOnClickListener(new MountClickListener(this, 0));
        getBinding().unmountButton.setOnClickListener(new MountClickListener(this, 1));
    }

    @Override
    public final ViewBinding createBinding(ViewGroup container) {
        View view = getLayoutInflater().inflate(2131493126, container, false);

        int missingId;

        ImageView icon = (ImageView) ViewBindings.findChildViewById(view, 2131296632);
        if (icon != null) {
            ModalNavigationLayout layout = (ModalNavigationLayout) ViewBindings.findChildViewById(view, 2131296820);
            if (layout != null) {
                RelativeLayout unmountButton = (RelativeLayout) ViewBindings.findChildViewById(view, 2131296934);
                if (unmountButton != null) {
                    RelativeLayout mountButton = (RelativeLayout) ViewBindings.findChildViewById(view, 2131296936);
                    if (mountButton != null) {
                        return new MountOptionsBinding((LinearLayout) view, icon, layout, unmountButton, mountButton);
                    }
                    missingId = 2131296936;
                } else {
                    missingId = 2131296934;
                }
            } else {
                missingId = 2131296820;
            }
        } else {
            missingId = 2131296632;
        }

        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
