/*
 * Binds the views of the sheet_subscription_settings layout: a title field, two switches with
 * their labels, a save button, a badge and a navigation layout. inflate builds the tree, and bind
 * finds the eight required children in order, stopping at the first one missing with a
 * NullPointerException. toggleSwitch, handoffSwitch and navigation are alias fields that refer to
 * views already held under other names.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;
import com.zennodor.stay.ui.widget.PrimaryButton;
import com.zennodor.stay.ui.widget.ProView;

/** View binding of layout sheet_subscription_settings. */
public final class SubscriptionBinding implements ViewBinding {
    /**
     * Root of the sheet; bind casts the view it is given to LinearLayout.
     */
    public final LinearLayout rootView;
    public final EditText titleInput;
    public final ModalNavigationLayout layout;
    public final SwitchCompat privateSwitch;
    public final SwitchCompat syncedSwitch;
    public final PrimaryButton saveButton;
    public final TextView privateLabel;
    public final TextView syncedLabel;
    public final ProView proBadge;
    /**
     * The last three fields add no views. toggleSwitch is privateSwitch, handoffSwitch is
     * syncedSwitch, and navigation is layout, so state set through one name shows under the other.
     */
    public final SwitchCompat toggleSwitch;
    public final SwitchCompat handoffSwitch;
    public final ModalNavigationLayout navigation;

    /**
     * Receives the eight found views plus the root; the three alias fields are derived from them
     * at the end.
     */
    public SubscriptionBinding(LinearLayout rootView, EditText titleInput, ModalNavigationLayout layout, SwitchCompat privateSwitch, SwitchCompat syncedSwitch, PrimaryButton saveButton, TextView privateLabel, TextView syncedLabel, ProView proBadge) {
        this.rootView = rootView;
        this.titleInput = titleInput;
        this.layout = layout;
        this.privateSwitch = privateSwitch;
        this.syncedSwitch = syncedSwitch;
        this.saveButton = saveButton;
        this.privateLabel = privateLabel;
        this.syncedLabel = syncedLabel;
        this.proBadge = proBadge;
        this.toggleSwitch = privateSwitch;
        this.handoffSwitch = syncedSwitch;
        this.navigation = layout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SubscriptionBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the sheet's root is inflated without container layout params and
        // is not attached.
        return inflate(inflater, null, false);
    }

    public static SubscriptionBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passes the parent for layout params only and keeps the view detached.
        return inflate(inflater, parent, false);
    }

    public static SubscriptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the inflated sheet root, not the parent, is handed to
        // bind; attaching, if requested, follows as a separate step.
        View root = inflater.inflate(R.layout.sheet_subscription_settings, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each id is recorded before its lookup, so when a lookup returns null and breaks out of the
     * block, id names exactly the view that was not found.
     */
    public static SubscriptionBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.title_input;
            EditText titleInput = ViewBindings.findChildViewById(rootView, id);
            if (titleInput == null) {
                break missingId;
            }
            id = R.id.nav;
            // The navigation layout is found under the nav id and stored in the field named
            // layout.
            ModalNavigationLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }
            id = R.id.private_switch;
            SwitchCompat privateSwitch = ViewBindings.findChildViewById(rootView, id);
            if (privateSwitch == null) {
                break missingId;
            }
            id = R.id.synced_switch;
            SwitchCompat syncedSwitch = ViewBindings.findChildViewById(rootView, id);
            if (syncedSwitch == null) {
                break missingId;
            }
            id = R.id.primary_button;
            // The save button is found under the primary_button id.
            PrimaryButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            id = R.id.private_label;
            TextView privateLabel = ViewBindings.findChildViewById(rootView, id);
            if (privateLabel == null) {
                break missingId;
            }
            id = R.id.synced_label;
            TextView syncedLabel = ViewBindings.findChildViewById(rootView, id);
            if (syncedLabel == null) {
                break missingId;
            }
            id = R.id.pro_view;
            ProView proBadge = ViewBindings.findChildViewById(rootView, id);
            if (proBadge == null) {
                break missingId;
            }
            // Reached only after every lookup succeeded, with proBadge as the last required view.
            // The cast requires a LinearLayout root.
            return new SubscriptionBinding((LinearLayout) rootView, titleInput, layout, privateSwitch, syncedSwitch, saveButton, privateLabel, syncedLabel, proBadge);
        }
        // Resolves the failing id to its resource name so the message names the view missing from
        // the layout.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
