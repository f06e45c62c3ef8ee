/*
 * A sheet page for creating a subscription or viewing an existing one held as a SyncTab. With a
 * SyncTab, its title is prefilled and the synced and private switches show its values but are
 * disabled; without one, every field stays editable. A pro badge's visibility follows whether the
 * user's plan is PRO. createBinding checks eight views in order before onBind wires the title,
 * close callback, switch listener and save button.
 */
package app.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import membership.HandoffStates;
import app.bookmarks.SyncTab;
import app.browser.tab.SwitchCheckListener;
import app.databinding.SubscriptionBinding;
import app.sheet.BindingSheetPage;

import account.user.UserSession;

import com.zennodor.stay.ui.modal.ModalNavigationLayout;
import com.zennodor.stay.ui.widget.PrimaryButton;
import com.zennodor.stay.ui.widget.ProView;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionSettingsFragment extends BindingSheetPage<SubscriptionBinding> {

    /**
     * Null means create mode, which is what the no-arg constructor gives.
     */
    public final SyncTab subscription;

    public SubscriptionSettingsFragment(SyncTab subscription) {
        super();
        this.subscription = subscription;
    }

    @Override
    public final int getHeightDp() {
        return 420;
    }

    @Override
    public final void onBind() {
        super.onBind();

        String title;
        SubscriptionBinding binding = (SubscriptionBinding) this.getBinding();
        SyncTab subscription = this.subscription;

        // The only thing that picks one of the two title strings is whether a subscription is
        // present.
        if (subscription != null) {
            title = this.getString(2131820771);
        } else {
            title = this.getString(2131821079);
        }

        binding.layout.setTitle(title);

        binding = (SubscriptionBinding) this.getBinding();

        // Close handling goes through BooleanResultCallback code 13 with this page.
        binding.layout.setOnCloseCallback(new BooleanResultCallback(13, this));

        SubscriptionBinding badgeBinding = (SubscriptionBinding) this.getBinding();
        // Intrinsics.areEqual is null-safe, so a null plan counts as not PRO. The result picks one
        // of two visibility values for the badge.
        int visibility = Intrinsics.areEqual(UserSession.getInstance().plan, HandoffStates.PRO) ? 0 : 8;
        badgeBinding.proBadge.setVisibility(visibility);
        // In view mode both switches take the SyncTab's values and are then disabled, and both
        // labels get the same colour, so the stored sync and private flags cannot be toggled here.
        if (subscription != null) {
            ((SubscriptionBinding) this.getBinding()).titleInput.setText(subscription.title);
            binding = (SubscriptionBinding) this.getBinding();
            int color = this.getResources().getColor(2131099789);
            binding.syncedLabel.setTextColor(color);
            ((SubscriptionBinding) this.getBinding()).syncedSwitch.setChecked(subscription.isSynced);
            ((SubscriptionBinding) this.getBinding()).syncedSwitch.setEnabled(false);
            binding = (SubscriptionBinding) this.getBinding();
            color = this.getResources().getColor(2131099789);
            binding.privateLabel.setTextColor(color);
            ((SubscriptionBinding) this.getBinding()).privateSwitch.setChecked(subscription.isPrivate);
            ((SubscriptionBinding) this.getBinding()).privateSwitch.setEnabled(false);
        }

        // The switch listener is attached only after setChecked above, so filling in the stored
        // value does not fire SwitchCheckListener code 6.
        binding = (SubscriptionBinding) this.getBinding();

        binding.syncedSwitch.setOnCheckedChangeListener(new SwitchCheckListener(6, this));

        binding = (SubscriptionBinding) this.getBinding();

        // The save button uses ClickListener code 7 with this page.
        binding.saveButton.setOnClickListener(new ClickListener(7, this));
    }

    @Override
    public final ViewBinding createBinding(ViewGroup container) {
        // missingId moves forward before each lookup, in the order titleInput, layout,
        // privateSwitch, syncedSwitch, saveButton, privateLabel, syncedLabel, proBadge, so the
        // exception names the first view missing.
        View view = this.getLayoutInflater().inflate(2131493127, container, false);

        int missingId = 2131296507;
        EditText titleInput = (EditText) ViewBindings.findChildViewById(view, 2131296507);
        if (titleInput != null) {
            missingId = 2131296820;
            ModalNavigationLayout layout = (ModalNavigationLayout) ViewBindings.findChildViewById(view, 2131296820);
            if (layout != null) {
                missingId = 2131297087;
                SwitchCompat privateSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, 2131297087);
                if (privateSwitch != null) {
                    missingId = 2131297089;
                    SwitchCompat syncedSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, 2131297089);
                    if (syncedSwitch != null) {
                        missingId = 2131297150;
                        PrimaryButton saveButton = (PrimaryButton) ViewBindings.findChildViewById(view, 2131297150);
                        if (saveButton != null) {
                            missingId = 2131297241;
                            TextView privateLabel = (TextView) ViewBindings.findChildViewById(view, 2131297241);
                            if (privateLabel != null) {
                                missingId = 2131297246;
                                TextView syncedLabel = (TextView) ViewBindings.findChildViewById(view, 2131297246);
                                if (syncedLabel != null) {
                                    missingId = 2131297315;
                                    ProView proBadge = (ProView) ViewBindings.findChildViewById(view, 2131297315);
                                    if (proBadge != null) {
                                        // The inflated root must be a LinearLayout, otherwise this
                                        // cast throws.
                                        LinearLayout root = (LinearLayout) view;
                                        return new SubscriptionBinding(root, titleInput, layout, privateSwitch,
                                                syncedSwitch, saveButton, privateLabel, syncedLabel, proBadge);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public SubscriptionSettingsFragment() {
        this(null);
    }
}
