/*
 * Collects the views of the fragment_home_tab layout into final fields: an icon, a title, a
 * TabLayout and a FrameLayout content container. Every inflate overload reaches the three-argument
 * inflate. That method inflates without attaching, adds the root to parent only on request, and
 * calls bind. bind resolves each id in turn and throws with the resource name of the first one
 * missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.zennodor.stay.R;

/** View binding of layout fragment_home_tab. */
public final class HomeTabBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * Found by R.id.icon, the same id ItemBinding uses for its iconView. The field name
     * actionButton is not an id in the layout.
     */
    public final ImageView actionButton;
    /**
     * Bound from R.id.title, an id also used by ItemBinding and MessagePopupBinding. Each binding
     * resolves it only within its own root.
     */
    public final TextView titleText;
    public final TabLayout tabLayout;
    /**
     * Nothing is added to this container by the binding.
     */
    public final FrameLayout contentContainer;

    public HomeTabBinding(LinearLayout rootView, ImageView actionButton, TextView titleText, TabLayout tabLayout, FrameLayout contentContainer) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.tabLayout = tabLayout;
        this.contentContainer = contentContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static HomeTabBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeTabBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static HomeTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so the returned view is the layout root that bind casts to
        // LinearLayout.
        View root = inflater.inflate(R.layout.fragment_home_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeTabBinding bind(View rootView) {
        int id;
        missingId: {
            // When both icon and title are missing, this first check is the one reported.
            id = R.id.icon;
            ImageView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.content_container;
            FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }
            // The LinearLayout cast runs only after all four lookups have passed.
            return new HomeTabBinding((LinearLayout) rootView, actionButton, titleText, tabLayout, contentContainer);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
