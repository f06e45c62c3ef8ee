/*
 * Binds the subscribe screen, a RelativeLayout holding two icons, three texts, a membership button
 * and a loading indicator, to typed fields. bind checks nine ids in order and throws on the first
 * one missing. Two of those ids, plan_layout and benefits_layout, are checked for presence only.
 * membershipButton is also exposed as subscribeButton.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.widget.STActivityIndicatorView;

/** View binding of layout activity_subscribe. */
public final class ActivitySubscribeBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView iconButton;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView linkText;

    /**
     * Typed as a TextView, not a Button, so callers work with it through TextView and View
     * methods.
     */
    @NonNull
    public final TextView membershipButton;

    @NonNull
    public final STActivityIndicatorView loadingIndicator;

    /** Same view as {@link #membershipButton}: the name some callers read. */
    @NonNull
    public final TextView subscribeButton;

    /**
     * loadingIndicator is the second parameter though it is the last field. The TextView and
     * ImageView parameters share types, so swapping them would compile silently.
     */
    public ActivitySubscribeBinding(@NonNull RelativeLayout rootView, @NonNull STActivityIndicatorView loadingIndicator, @NonNull ImageView iconButton, @NonNull ImageView secondIcon, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView linkText, @NonNull TextView membershipButton) {
        this.rootView = rootView;
        this.iconButton = iconButton;
        this.secondIcon = secondIcon;
        this.firstText = firstText;
        this.secondText = secondText;
        this.linkText = linkText;
        this.membershipButton = membershipButton;
        this.loadingIndicator = loadingIndicator;
        // The alias is assigned from the same parameter as membershipButton and both are final, so
        // they always refer to one view.
        this.subscribeButton = membershipButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters; it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_subscribe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySubscribeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // iconButton is filled from id clear_icon, and firstText is filled later from
            // name_text.
            id = R.id.clear_icon;
            ImageView iconButton = ViewBindings.findChildViewById(rootView, id);
            if (iconButton == null) {
                break missingId;
            }
            id = R.id.second_icon;
            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }
            // plan_layout is checked for presence only, between second_icon and name_text. A
            // layout missing both plan_layout and name_text reports plan_layout.
            id = R.id.plan_layout;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.name_text;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }
            // benefits_layout is likewise required but not stored.
            id = R.id.benefits_layout;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.second_text;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }
            id = R.id.link_text;
            TextView linkText = ViewBindings.findChildViewById(rootView, id);
            if (linkText == null) {
                break missingId;
            }
            id = R.id.membership_button;
            TextView membershipButton = ViewBindings.findChildViewById(rootView, id);
            if (membershipButton == null) {
                break missingId;
            }
            id = R.id.loading_indicator;
            STActivityIndicatorView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }
            // The root is cast to RelativeLayout, so bind fails with ClassCastException on any
            // other root type.
            return new ActivitySubscribeBinding((RelativeLayout) rootView, loadingIndicator, iconButton, secondIcon, firstText, secondText, linkText, membershipButton);
        }
        // If every view up to link_text exists but membership_button does not, id is
        // R.id.membership_button and its full resource name ends the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
