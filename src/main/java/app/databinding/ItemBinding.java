/*
 * Gives typed access to the fragment_home_apps layout: a header LinearLayout, an icon, a title, a
 * bottom FrameLayout and a RecyclerView. The inflate overloads end in the three-argument version.
 * It inflates with attach false, optionally adds the root to parent, and then calls bind. bind
 * resolves five ids in a fixed order and throws on the first one it cannot find, naming its
 * resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;

/** View binding of layout fragment_home_apps. */
public final class ItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * Found by its own id, separately from iconView and titleView. Each id is searched from the
     * root, so how these views are nested in the layout does not affect the lookups.
     */
    public final LinearLayout headerLayout;
    public final ImageView iconView;
    public final TextView titleView;
    public final FrameLayout bottomLayout;
    /**
     * Bound from R.id.item_list, not an id named appList. The binding sets no adapter on it.
     */
    public final RecyclerView appList;

    public ItemBinding(LinearLayout rootView, LinearLayout headerLayout, ImageView iconView, TextView titleView, FrameLayout bottomLayout, RecyclerView appList) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.iconView = iconView;
        this.titleView = titleView;
        this.bottomLayout = bottomLayout;
        this.appList = appList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static ItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout inflated is fragment_home_apps, and its ids are the ones bind checks below.
        View root = inflater.inflate(R.layout.fragment_home_apps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemBinding bind(View rootView) {
        int id;
        missingId: {
            // The order of these checks decides which id is reported when several are missing.
            // header_layout comes first.
            id = R.id.header_layout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = R.id.title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.bottom_layout;
            FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }
            id = R.id.item_list;
            RecyclerView appList = ViewBindings.findChildViewById(rootView, id);
            if (appList == null) {
                break missingId;
            }
            return new ItemBinding((LinearLayout) rootView, headerLayout, iconView, titleView, bottomLayout, appList);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
