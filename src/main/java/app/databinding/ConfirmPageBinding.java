/*
 * Binds the sheet_confirm_page layout: an icon, a title and subtitle text, a modal navigation
 * layout and primary and secondary buttons under a LinearLayout root. The inflate overloads all
 * end in bind. bind checks six ids in order and throws a NullPointerException naming the first
 * missing one; otherwise every field is non-null. Six more fields are second names for the icon,
 * the two texts and the modal layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;
import com.zennodor.stay.ui.widget.PrimaryButton;
import com.zennodor.stay.ui.widget.SecondaryButton;

/** View binding of layout sheet_confirm_page. */
public final class ConfirmPageBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView imageView;
    public final TextView textView;
    public final TextView textView2;
    public final ModalNavigationLayout modalNavigationLayout;
    public final PrimaryButton primaryButton;
    public final SecondaryButton secondaryButton;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView messageText;
    public final ImageView icon;
    public final ModalNavigationLayout navigation;
    public final ModalNavigationLayout modal;

    /**
     * imageView comes before rootView in the parameter list, unlike the other fields. The two
     * TextView parameters share a type, so swapping title and subtitle would compile without
     * complaint.
     */
    public ConfirmPageBinding(ImageView imageView, LinearLayout rootView, TextView textView, TextView textView2, ModalNavigationLayout modalNavigationLayout, PrimaryButton primaryButton, SecondaryButton secondaryButton) {
        this.imageView = imageView;
        this.rootView = rootView;
        this.textView = textView;
        this.textView2 = textView2;
        this.modalNavigationLayout = modalNavigationLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        // subtitleText and messageText both refer to textView2, the subtitle view. Text set
        // through one replaces what the other shows.
        this.titleText = textView;
        this.subtitleText = textView2;
        this.messageText = textView2;
        // icon is imageView, and navigation and modal below are both modalNavigationLayout.
        this.icon = imageView;
        this.navigation = modalNavigationLayout;
        this.modal = modalNavigationLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ConfirmPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ConfirmPageBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * Uses false so the returned view is the layout root that bind needs, then attaches it by
     * hand. A null parent with attachToParent true throws at addView.
     */
    public static ConfirmPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sheet_confirm_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConfirmPageBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks here with id still holding the id that failed. Only when all
        // six are found does the return run.
        missingId: {
            id = R.id.icon;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.title;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            // The subtitle view found here backs textView2, subtitleText and messageText alike.
            id = R.id.subtitle;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }
            id = R.id.modal;
            ModalNavigationLayout modalNavigationLayout = ViewBindings.findChildViewById(rootView, id);
            if (modalNavigationLayout == null) {
                break missingId;
            }
            id = R.id.positive;
            PrimaryButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }
            id = R.id.secondary_button;
            SecondaryButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new ConfirmPageBinding(imageView, (LinearLayout) rootView, textView, textView2, modalNavigationLayout, primaryButton, secondaryButton);
        }
        // The message ends in the missing id's resource name, for example id/secondary_button when
        // that button is absent.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
