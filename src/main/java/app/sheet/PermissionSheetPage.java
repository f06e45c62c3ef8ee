package app.sheet;

import androidx.viewbinding.ViewBinding;
import app.browser.tab.PermissionCallback;
import app.browser.tab.ResultCallback;
import app.databinding.PermissionPopupBinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennodor.stay.setting.mapper.STPermission;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;
import com.zennodor.stay.ui.widget.PrimaryButton;
import com.zennodor.stay.ui.widget.SecondaryButton;

public class PermissionSheetPage extends BindingSheetPage<PermissionPopupBinding> {

    public String appName;
    public String[] permissions;
    public PermissionCallback resultCallback;

    public PermissionSheetPage() {}

    public PermissionSheetPage(int i) {}

    @Override
    public final void initView() {
        super.initView();

        ((PermissionPopupBinding) binding).navigationLayout.setTitle(getString(2131821128));
        ((PermissionPopupBinding) binding).iconView.setImageResource(STPermission.getIcon(permissions[0]));
        ((PermissionPopupBinding) binding).titleView.setText(String.format(getString(STPermission.getLocalizedTitle(permissions[0])), appName));
        ((PermissionPopupBinding) binding).descriptionView.setText(String.format(getString(STPermission.getLocalizedDesc(permissions[0])), appName));

        ((PermissionPopupBinding) binding).navigationLayout.setOnCloseCallback(new ResultCallback(this, 15));

        ((PermissionPopupBinding) binding).allowButton.setOnClickListener(new ResultClickListener(this, 0));
        ((PermissionPopupBinding) binding).denyButton.setOnClickListener(new ResultClickListener(this, 1));
    }

    @Override
    public final int getHeightDp() {
        return 370;
    }

    @Override
    public final boolean isOverlay() {
        return true;
    }

    @Override
    public final ViewBinding createBinding(ViewGroup parent) {
        View root = getLayoutInflater().inflate(2131492993, parent, false);

        // Tracks the id of the child being looked up, for the error message.
        int missingId = 2131296380;
        PrimaryButton allowButton =
                (PrimaryButton) android.support.v4.media.session.b_2.n(root, 2131296380);
        if (allowButton != null) {
            missingId = 2131296384;
            SecondaryButton denyButton =
                    (SecondaryButton) android.support.v4.media.session.b_2.n(root, 2131296384);
            if (denyButton != null) {
                missingId = 2131296626;
                ImageView iconView =
                        (ImageView) android.support.v4.media.session.b_2.n(root, 2131296626);
                if (iconView != null) {
                    missingId = 2131296820;
                    ModalNavigationLayout navigationLayout =
                            (ModalNavigationLayout) android.support.v4.media.session.b_2.n(root, 2131296820);
                    if (navigationLayout != null) {
                        missingId = 2131297191;
                        TextView descriptionView =
                                (TextView) android.support.v4.media.session.b_2.n(root, 2131297191);
                        if (descriptionView != null) {
                            missingId = 2131297285;
                            TextView titleView =
                                    (TextView) android.support.v4.media.session.b_2.n(root, 2131297285);
                            if (titleView != null) {
                                return new PermissionPopupBinding(
                                        iconView,
                                        (LinearLayout) root,
                                        descriptionView,
                                        titleView,
                                        navigationLayout,
                                        allowButton,
                                        denyButton
                                );
                            }
                        }
                    }
                }
            }
        }

        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
