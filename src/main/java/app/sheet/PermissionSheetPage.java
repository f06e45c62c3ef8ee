/*
 * Sheet page that asks the user to grant a permission to a named app, shown as an overlay sheet
 * 370 dp high. The caller fills appName, permissions and resultCallback before the view is set up.
 * initView reads only the first permission for the icon, title and description. It wires allow and
 * deny to ResultClickListener, which reports true or false and then pops the page. createBinding
 * checks six required children and fails naming the first one that is missing.
 */
package app.sheet;

import com.zennodor.stay.R;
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

    /**
     * Substituted into the localized title and description format strings.
     */
    public String appName;
    /**
     * Must hold at least one entry; only index 0 is read.
     */
    public String[] permissions;
    /**
     * Must be set before a button is clicked; ResultClickListener calls it without a null check.
     */
    public PermissionCallback resultCallback;

    public PermissionSheetPage() {}

    /**
     * The argument is ignored; both constructors leave every field null.
     */
    public PermissionSheetPage(int i) {}

    @Override
    public final void initView() {
        // Base setup runs first, giving the root its click listener and rounded background.
        super.initView();

        ((PermissionPopupBinding) binding).navigationLayout.setTitle(getString(R.string.permission_request_title));
        ((PermissionPopupBinding) binding).iconView.setImageResource(STPermission.getIcon(permissions[0]));
        ((PermissionPopupBinding) binding).titleView.setText(String.format(getString(STPermission.getLocalizedTitle(permissions[0])), appName));
        ((PermissionPopupBinding) binding).descriptionView.setText(String.format(getString(STPermission.getLocalizedDesc(permissions[0])), appName));

        ((PermissionPopupBinding) binding).navigationLayout.setOnCloseCallback(new ResultCallback(this, 15));

        ((PermissionPopupBinding) binding).allowButton.setOnClickListener(new ResultClickListener(this, 0));
        ((PermissionPopupBinding) binding).denyButton.setOnClickListener(new ResultClickListener(this, 1));
    }

    @Override
    public final int getHeightDp() {
        // Used by the stack as the target container height when this page is revealed.
        return 370;
    }

    @Override
    public final boolean isOverlay() {
        // Overrides the base rule, which is true only for ExtensionsSheetFragment.
        return true;
    }

    @Override
    public final ViewBinding createBinding(ViewGroup parent) {
        // Inflated against parent for its layout parameters but not attached to it.
        View root = getLayoutInflater().inflate(R.layout.sheet_permission, parent, false);

        // Tracks the id of the child being looked up, for the error message.
        int missingId = R.id.allow_button;
        // missingId is advanced before each lookup, so the exception names the first child whose
        // lookup returned null. For example, with nav absent it names nav even though the buttons
        // and icon passed.
        PrimaryButton allowButton =
                (PrimaryButton) android.support.v4.media.session.b_2.n(root, R.id.allow_button);
        if (allowButton != null) {
            missingId = R.id.deny_button;
            SecondaryButton denyButton =
                    (SecondaryButton) android.support.v4.media.session.b_2.n(root, R.id.deny_button);
            if (denyButton != null) {
                missingId = R.id.icon;
                ImageView iconView =
                        (ImageView) android.support.v4.media.session.b_2.n(root, R.id.icon);
                if (iconView != null) {
                    missingId = R.id.nav;
                    ModalNavigationLayout navigationLayout =
                            (ModalNavigationLayout) android.support.v4.media.session.b_2.n(root, R.id.nav);
                    if (navigationLayout != null) {
                        missingId = R.id.description_view;
                        TextView descriptionView =
                                (TextView) android.support.v4.media.session.b_2.n(root, R.id.description_view);
                        if (descriptionView != null) {
                            missingId = R.id.title;
                            TextView titleView =
                                    (TextView) android.support.v4.media.session.b_2.n(root, R.id.title);
                            if (titleView != null) {
                                // The argument order differs from the lookup order, and the layout
                                // root must be a LinearLayout or this cast throws.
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
