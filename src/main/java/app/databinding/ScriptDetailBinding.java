/*
 * Binds the activity_script_detail layout, exposing its twenty-one required child views and the
 * root as final fields. The three-argument inflate does the inflation and optional attachment,
 * then bind looks up each child by ID in a fixed order. bind returns the binding only when all
 * children are present; otherwise it throws a NullPointerException with the resource name of the
 * first missing ID. Four further fields have no lookup of their own: the constructor fills them
 * from other parameters, so each shares its view with an existing field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;
import com.zennodor.stay.core.widget.bar.TitleBar;
import com.zennodor.stay.ui.widget.SegmentView;

/** View binding of layout activity_script_detail. */
public final class ScriptDetailBinding implements ViewBinding {
    /**
     * Root of the inflated tree; getRoot returns it typed as LinearLayout.
     */
    public final LinearLayout rootView;
    public final ImageView blacklistAddButton;
    public final ImageView whitelistAddButton;
    public final ImageView homeButton;
    public final ImageView iconView;
    public final ImageView editButton;
    public final RecyclerView blacklistView;
    public final RecyclerView whitelistView;
    public final SegmentView runAtSegment;
    public final SwitchCompat enabledSwitch;
    public final SwitchCompat autoUpdateSwitch;
    public final SwitchCompat overrideSwitch;
    public final TitleBar titleBar;
    public final TextView blacklistRemoveButton;
    public final TextView whitelistRemoveButton;
    public final TextView authorView;
    public final TextView nameView;
    public final TextView includesCountView;
    public final TextView preferencesCountView;
    public final TextView resetButton;
    public final TextView runAtView;
    public final TextView notesView;
    public final SegmentView injectIntoSelector;
    /**
     * The last four fields are aliases that only the constructor fills; bind never looks them up.
     */
    public final SwitchCompat switchAutoUpdate;
    public final SwitchCompat switchEnabled;
    public final TextView tvRunAt;

    /**
     * Parameters follow the order in which bind resolves the views, with rootView first. They are
     * stored as given, with no null checks, so a direct caller must pass live views.
     */
    public ScriptDetailBinding(LinearLayout rootView, ImageView blacklistAddButton, ImageView whitelistAddButton, ImageView homeButton, ImageView iconView, ImageView editButton, RecyclerView blacklistView, RecyclerView whitelistView, SegmentView runAtSegment, SwitchCompat enabledSwitch, SwitchCompat autoUpdateSwitch, SwitchCompat overrideSwitch, TitleBar titleBar, TextView blacklistRemoveButton, TextView whitelistRemoveButton, TextView authorView, TextView nameView, TextView includesCountView, TextView preferencesCountView, TextView resetButton, TextView runAtView, TextView notesView) {
        this.rootView = rootView;
        this.blacklistAddButton = blacklistAddButton;
        this.whitelistAddButton = whitelistAddButton;
        this.homeButton = homeButton;
        this.iconView = iconView;
        this.editButton = editButton;
        this.blacklistView = blacklistView;
        this.whitelistView = whitelistView;
        this.runAtSegment = runAtSegment;
        this.enabledSwitch = enabledSwitch;
        this.autoUpdateSwitch = autoUpdateSwitch;
        this.overrideSwitch = overrideSwitch;
        this.titleBar = titleBar;
        this.blacklistRemoveButton = blacklistRemoveButton;
        this.whitelistRemoveButton = whitelistRemoveButton;
        this.authorView = authorView;
        this.nameView = nameView;
        this.includesCountView = includesCountView;
        this.preferencesCountView = preferencesCountView;
        this.resetButton = resetButton;
        this.runAtView = runAtView;
        this.notesView = notesView;
        // These assignments give a second name to views already held above: injectIntoSelector is
        // runAtSegment, switchAutoUpdate is autoUpdateSwitch, and tvRunAt is runAtView. Changing a
        // view through either name affects the same widget.
        this.injectIntoSelector = runAtSegment;
        this.switchAutoUpdate = autoUpdateSwitch;
        // switchEnabled is bound to overrideSwitch, not to enabledSwitch, so toggling
        // switchEnabled changes the R.id.overrideSwitch view.
        this.switchEnabled = overrideSwitch; // the reset shows the script's own @noframes on it
        this.tvRunAt = runAtView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ScriptDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ScriptDetailBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static ScriptDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching so that the parent's layout parameters apply.
        // Attachment, when requested, is a plain addView, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_script_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind is the single place where IDs are checked, so inflate and a caller binding an
        // existing view share the same failure behaviour.
        return bind(root);
    }

    public static ScriptDetailBinding bind(View rootView) {
        int id;
        // Each lookup sets id before searching, so after a break id holds the ID that failed.
        // Lookups run in declaration order: a layout missing both R.id.homeButton and
        // R.id.titleBar reports homeButton, because it is checked first.
        missingId: {
            id = R.id.blacklistAddButton;
            ImageView blacklistAddButton = ViewBindings.findChildViewById(rootView, id);
            if (blacklistAddButton == null) {
                break missingId;
            }
            id = R.id.whitelistAddButton;
            ImageView whitelistAddButton = ViewBindings.findChildViewById(rootView, id);
            if (whitelistAddButton == null) {
                break missingId;
            }
            id = R.id.homeButton;
            ImageView homeButton = ViewBindings.findChildViewById(rootView, id);
            if (homeButton == null) {
                break missingId;
            }
            id = R.id.iconView;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = R.id.editButton;
            ImageView editButton = ViewBindings.findChildViewById(rootView, id);
            if (editButton == null) {
                break missingId;
            }
            id = R.id.blacklistView;
            // RecyclerView children are only located here; the binding attaches no adapter or
            // layout manager.
            RecyclerView blacklistView = ViewBindings.findChildViewById(rootView, id);
            if (blacklistView == null) {
                break missingId;
            }
            id = R.id.whitelistView;
            RecyclerView whitelistView = ViewBindings.findChildViewById(rootView, id);
            if (whitelistView == null) {
                break missingId;
            }
            id = R.id.runAtSegment;
            // SegmentView is fetched by its concrete type. If the view with this ID has a
            // different class, the implicit cast of the generic lookup result fails with
            // ClassCastException.
            SegmentView runAtSegment = ViewBindings.findChildViewById(rootView, id);
            if (runAtSegment == null) {
                break missingId;
            }
            id = R.id.enabledSwitch;
            SwitchCompat enabledSwitch = ViewBindings.findChildViewById(rootView, id);
            if (enabledSwitch == null) {
                break missingId;
            }
            id = R.id.autoUpdateSwitch;
            SwitchCompat autoUpdateSwitch = ViewBindings.findChildViewById(rootView, id);
            if (autoUpdateSwitch == null) {
                break missingId;
            }
            id = R.id.overrideSwitch;
            SwitchCompat overrideSwitch = ViewBindings.findChildViewById(rootView, id);
            if (overrideSwitch == null) {
                break missingId;
            }
            id = R.id.titleBar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.blacklistRemoveButton;
            TextView blacklistRemoveButton = ViewBindings.findChildViewById(rootView, id);
            if (blacklistRemoveButton == null) {
                break missingId;
            }
            id = R.id.whitelistRemoveButton;
            TextView whitelistRemoveButton = ViewBindings.findChildViewById(rootView, id);
            if (whitelistRemoveButton == null) {
                break missingId;
            }
            id = R.id.authorView;
            TextView authorView = ViewBindings.findChildViewById(rootView, id);
            if (authorView == null) {
                break missingId;
            }
            id = R.id.nameView;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }
            // The two count views are plain TextViews; the binding sets no number or text on them.
            id = R.id.includesCountView;
            TextView includesCountView = ViewBindings.findChildViewById(rootView, id);
            if (includesCountView == null) {
                break missingId;
            }
            id = R.id.preferencesCountView;
            TextView preferencesCountView = ViewBindings.findChildViewById(rootView, id);
            if (preferencesCountView == null) {
                break missingId;
            }
            id = R.id.resetButton;
            TextView resetButton = ViewBindings.findChildViewById(rootView, id);
            if (resetButton == null) {
                break missingId;
            }
            id = R.id.runAtView;
            TextView runAtView = ViewBindings.findChildViewById(rootView, id);
            if (runAtView == null) {
                break missingId;
            }
            id = R.id.notesView;
            TextView notesView = ViewBindings.findChildViewById(rootView, id);
            if (notesView == null) {
                break missingId;
            }
            // Construction happens only after every lookup succeeded, so a returned binding never
            // has a null field. The cast assumes the layout's root element is a LinearLayout.
            return new ScriptDetailBinding((LinearLayout) rootView, blacklistAddButton, whitelistAddButton, homeButton, iconView, editButton, blacklistView, whitelistView, runAtSegment, enabledSwitch, autoUpdateSwitch, overrideSwitch, titleBar, blacklistRemoveButton, whitelistRemoveButton, authorView, nameView, includesCountView, preferencesCountView, resetButton, runAtView, notesView);
        }
        // getResourceName yields the package:type/name form of the failed ID for the exception
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
