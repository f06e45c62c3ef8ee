/*
 * Holds typed references to the 30 child views of the fragment_account_bind layout, found once so
 * callers can use fields instead of repeated id lookups. Every inflate overload leads to the
 * three-argument inflate. That method builds the view tree, optionally adds it to the parent, and
 * passes its root to bind. bind resolves each id in a fixed order and either builds the holder or
 * throws, naming the first id it could not find. The instance keeps no state beyond its final
 * fields, which are set once in the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;

/** View binding of layout fragment_account_bind. */
public final class FragmentAccountBindBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. bind casts the view it receives to
     * ScrollView, so a root of another type makes bind throw ClassCastException, but only after
     * every lookup has succeeded.
     */
    public final ScrollView rootView;
    public final ShapeableImageView avatar;
    public final ImageView avatarEditIcon;
    /**
     * Section containers, each found by its own id. The binding holds only the containers, not any
     * children added to them at run time.
     */
    public final LinearLayout bindSection;
    public final LinearLayout accountSection;
    public final LinearLayout detailSection;
    public final LinearLayout actionSection;
    public final LinearLayout extraSection;
    /**
     * Found under R.id.nav, the same id the sheet bindings in this package use for their
     * ModalNavigationLayout.
     */
    public final ModalNavigationLayout navigation;
    /**
     * Rows held as RelativeLayout. findChildViewById returns whatever type the assignment asks
     * for, so if the layout element is not a RelativeLayout, the assignment in bind throws
     * ClassCastException.
     */
    public final RelativeLayout appleRow;
    public final RelativeLayout googleRow;
    public final RelativeLayout mailRow;
    public final RelativeLayout profileRow;
    public final RelativeLayout wechatRow;
    public final TextView headerLabel;
    public final TextView accountActionButton;
    public final TextView bindLabel;
    public final TextView initial;
    public final TextView nameLabel;
    /**
     * Bound from R.id.name_text, not from an id called nickname, so a search of the layout for
     * this field name finds nothing.
     */
    public final TextView nickname;
    /**
     * Five menu entries held as separate fields with no array or list behind them. Adding an entry
     * means a new field, a constructor parameter, an assignment and a lookup in bind.
     */
    public final TextView firstMenuItem;
    public final TextView secondMenuItem;
    public final TextView thirdMenuItem;
    public final TextView fourthMenuItem;
    public final TextView fifthMenuItem;
    public final TextView subtitle;
    public final TextView bindButton;
    public final TextView primaryLink;
    public final TextView secondaryLink;
    public final TextView footerLabel;
    /**
     * Typed only as View, so any element type in the layout passes the lookup for R.id.divider.
     */
    public final View divider;

    /**
     * Stores each argument as given, with no null checks. It relies on bind for the guarantee that
     * no argument is null; code calling it directly gets no such check.
     */
    public FragmentAccountBindBinding(ScrollView rootView, ShapeableImageView avatar, ImageView avatarEditIcon, LinearLayout bindSection, LinearLayout accountSection, LinearLayout detailSection, LinearLayout actionSection, LinearLayout extraSection, ModalNavigationLayout navigation, RelativeLayout appleRow, RelativeLayout googleRow, RelativeLayout mailRow, RelativeLayout profileRow, RelativeLayout wechatRow, TextView headerLabel, TextView accountActionButton, TextView bindLabel, TextView initial, TextView nameLabel, TextView nickname, TextView firstMenuItem, TextView secondMenuItem, TextView thirdMenuItem, TextView fourthMenuItem, TextView fifthMenuItem, TextView subtitle, TextView bindButton, TextView primaryLink, TextView secondaryLink, TextView footerLabel, View divider) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.avatarEditIcon = avatarEditIcon;
        this.bindSection = bindSection;
        this.accountSection = accountSection;
        this.detailSection = detailSection;
        this.actionSection = actionSection;
        this.extraSection = extraSection;
        this.navigation = navigation;
        this.appleRow = appleRow;
        this.googleRow = googleRow;
        this.mailRow = mailRow;
        this.profileRow = profileRow;
        this.wechatRow = wechatRow;
        this.headerLabel = headerLabel;
        this.accountActionButton = accountActionButton;
        this.bindLabel = bindLabel;
        this.initial = initial;
        this.nameLabel = nameLabel;
        this.nickname = nickname;
        this.firstMenuItem = firstMenuItem;
        this.secondMenuItem = secondMenuItem;
        this.thirdMenuItem = thirdMenuItem;
        this.fourthMenuItem = fourthMenuItem;
        this.fifthMenuItem = fifthMenuItem;
        this.subtitle = subtitle;
        this.bindButton = bindButton;
        this.primaryLink = primaryLink;
        this.secondaryLink = secondaryLink;
        this.footerLabel = footerLabel;
        this.divider = divider;
    }

    /**
     * Returns the same object bind received, already narrowed to ScrollView by the cast in bind.
     */
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout parameters from the XML have no ViewGroup to
     * be generated against, and the view is returned unattached.
     */
    public static FragmentAccountBindBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Uses parent only to generate layout parameters for the root. This overload never adds the
     * view to parent.
     */
    public static FragmentAccountBindBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * Every inflate overload ends here. The view is inflated with attach set to false and added by
     * hand afterwards, so the root the binding holds is always the inflated layout root.
     */
    public static FragmentAccountBindBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false lets the inflater build layout parameters from parent but leaves attaching
        // to the step below. With true, LayoutInflater.inflate would return parent instead of the
        // layout root, and bind would search and cast the wrong view.
        View root = inflater.inflate(R.layout.fragment_account_bind, parent, false);
        // When attachToParent is true and parent is null, the call on parent throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so the lookups see the same subtree whether or not it was
        // attached.
        return bind(root);
    }

    /**
     * Can also wrap a tree inflated elsewhere from this layout. Lookups run in field order and
     * stop at the first missing id.
     */
    public static FragmentAccountBindBinding bind(View rootView) {
        // Set before each lookup so that, when a lookup returns null, it still holds the failing
        // id and the message below can name it.
        int id;
        // Each break leaves this labelled block early and skips the constructor. Only a run in
        // which all 30 lookups return non-null reaches the return inside it.
        missingId: {
            id = R.id.avatar;
            ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }
            // Example: if avatar is present but avatar_edit_icon is absent, this lookup returns
            // null with id equal to R.id.avatar_edit_icon. The exception then names that resource,
            // and none of the later ids are checked.
            id = R.id.avatar_edit_icon;
            ImageView avatarEditIcon = ViewBindings.findChildViewById(rootView, id);
            if (avatarEditIcon == null) {
                break missingId;
            }
            id = R.id.bind_section;
            LinearLayout bindSection = ViewBindings.findChildViewById(rootView, id);
            if (bindSection == null) {
                break missingId;
            }
            id = R.id.account_section;
            LinearLayout accountSection = ViewBindings.findChildViewById(rootView, id);
            if (accountSection == null) {
                break missingId;
            }
            id = R.id.detail_section;
            LinearLayout detailSection = ViewBindings.findChildViewById(rootView, id);
            if (detailSection == null) {
                break missingId;
            }
            id = R.id.action_section;
            LinearLayout actionSection = ViewBindings.findChildViewById(rootView, id);
            if (actionSection == null) {
                break missingId;
            }
            id = R.id.extra_section;
            LinearLayout extraSection = ViewBindings.findChildViewById(rootView, id);
            if (extraSection == null) {
                break missingId;
            }
            id = R.id.nav;
            ModalNavigationLayout navigation = ViewBindings.findChildViewById(rootView, id);
            if (navigation == null) {
                break missingId;
            }
            id = R.id.apple_row;
            RelativeLayout appleRow = ViewBindings.findChildViewById(rootView, id);
            if (appleRow == null) {
                break missingId;
            }
            id = R.id.google_row;
            RelativeLayout googleRow = ViewBindings.findChildViewById(rootView, id);
            if (googleRow == null) {
                break missingId;
            }
            id = R.id.mail_row;
            RelativeLayout mailRow = ViewBindings.findChildViewById(rootView, id);
            if (mailRow == null) {
                break missingId;
            }
            id = R.id.profile_row;
            RelativeLayout profileRow = ViewBindings.findChildViewById(rootView, id);
            if (profileRow == null) {
                break missingId;
            }
            id = R.id.wechat_row;
            RelativeLayout wechatRow = ViewBindings.findChildViewById(rootView, id);
            if (wechatRow == null) {
                break missingId;
            }
            id = R.id.header_label;
            TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
            if (headerLabel == null) {
                break missingId;
            }
            id = R.id.account_action_button;
            TextView accountActionButton = ViewBindings.findChildViewById(rootView, id);
            if (accountActionButton == null) {
                break missingId;
            }
            id = R.id.bind_label;
            TextView bindLabel = ViewBindings.findChildViewById(rootView, id);
            if (bindLabel == null) {
                break missingId;
            }
            id = R.id.initial;
            TextView initial = ViewBindings.findChildViewById(rootView, id);
            if (initial == null) {
                break missingId;
            }
            id = R.id.name_label;
            TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
            if (nameLabel == null) {
                break missingId;
            }
            // The layout id is name_text while the field is nickname, so a failure here reports
            // name_text.
            id = R.id.name_text;
            TextView nickname = ViewBindings.findChildViewById(rootView, id);
            if (nickname == null) {
                break missingId;
            }
            id = R.id.first_menu_item;
            TextView firstMenuItem = ViewBindings.findChildViewById(rootView, id);
            if (firstMenuItem == null) {
                break missingId;
            }
            id = R.id.second_menu_item;
            TextView secondMenuItem = ViewBindings.findChildViewById(rootView, id);
            if (secondMenuItem == null) {
                break missingId;
            }
            id = R.id.third_menu_item;
            TextView thirdMenuItem = ViewBindings.findChildViewById(rootView, id);
            if (thirdMenuItem == null) {
                break missingId;
            }
            id = R.id.fourth_menu_item;
            TextView fourthMenuItem = ViewBindings.findChildViewById(rootView, id);
            if (fourthMenuItem == null) {
                break missingId;
            }
            id = R.id.fifth_menu_item;
            TextView fifthMenuItem = ViewBindings.findChildViewById(rootView, id);
            if (fifthMenuItem == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.bind_button;
            TextView bindButton = ViewBindings.findChildViewById(rootView, id);
            if (bindButton == null) {
                break missingId;
            }
            id = R.id.primary_link;
            TextView primaryLink = ViewBindings.findChildViewById(rootView, id);
            if (primaryLink == null) {
                break missingId;
            }
            id = R.id.secondary_link;
            TextView secondaryLink = ViewBindings.findChildViewById(rootView, id);
            if (secondaryLink == null) {
                break missingId;
            }
            id = R.id.footer_label;
            TextView footerLabel = ViewBindings.findChildViewById(rootView, id);
            if (footerLabel == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            // Reached only when every lookup succeeded. The ScrollView cast is the last check, so
            // a root of the wrong type shows up as ClassCastException rather than as a missing id.
            return new FragmentAccountBindBinding((ScrollView) rootView, avatar, avatarEditIcon, bindSection, accountSection, detailSection, actionSection, extraSection, navigation, appleRow, googleRow, mailRow, profileRow, wechatRow, headerLabel, accountActionButton, bindLabel, initial, nameLabel, nickname, firstMenuItem, secondMenuItem, thirdMenuItem, fourthMenuItem, fifthMenuItem, subtitle, bindButton, primaryLink, secondaryLink, footerLabel, divider);
        }
        // getResourceName turns the numeric id into its package:type/entry form for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        // Reports a layout without a required id as a NullPointerException at bind time, so no
        // binding is ever returned with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
