/*
 * Binds the sheet_message_popup layout's navigation bar, title and description text into fields,
 * and exposes each of the three views under two names. The inflate overloads reach the
 * three-argument inflate, which inflates without attaching, adds to parent only on request, and
 * calls bind. bind finds nav, description_view and title in that order and throws, naming the
 * first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;

/** View binding of layout sheet_message_popup. */
public final class MessagePopupBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * navigationLayout and navigation hold the same object. So do descriptionView and message, and
     * titleView and title. Text or listeners set through either name act on the one view.
     */
    public final ModalNavigationLayout navigationLayout;
    public final TextView descriptionView;
    public final TextView titleView;
    public final TextView title;
    public final TextView message;
    public final ModalNavigationLayout navigation;

    /**
     * Takes only four parameters and fills the alias fields from them, so even direct callers
     * cannot make an alias differ from its partner.
     */
    public MessagePopupBinding(LinearLayout rootView, ModalNavigationLayout navigationLayout, TextView descriptionView, TextView titleView) {
        this.rootView = rootView;
        this.navigationLayout = navigationLayout;
        this.descriptionView = descriptionView;
        this.titleView = titleView;
        this.title = titleView;
        this.message = descriptionView;
        this.navigation = navigationLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MessagePopupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MessagePopupBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static MessagePopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sheet_message_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MessagePopupBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.nav;
            ModalNavigationLayout navigationLayout = ViewBindings.findChildViewById(rootView, id);
            if (navigationLayout == null) {
                break missingId;
            }
            // The view found here is stored in both descriptionView and message.
            id = R.id.description_view;
            TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionView == null) {
                break missingId;
            }
            // The view found here is stored in both titleView and title.
            id = R.id.title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            return new MessagePopupBinding((LinearLayout) rootView, navigationLayout, descriptionView, titleView);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
