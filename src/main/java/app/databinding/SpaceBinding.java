/*
 * Holds typed references to the views of the fragment_space layout. inflate creates the view tree,
 * bind looks up each required child by id, and the constructor stores the results. A binding is
 * built only once all eight child views are found; the first one missing stops bind with a
 * NullPointerException that names its resource. Several fields are second names for view objects
 * already held, so either name acts on the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;

/** View binding of layout fragment_space. */
public final class SpaceBinding implements ViewBinding {
    /**
     * Root of the layout; bind casts the view it is given to LinearLayout, so the layout's top
     * element must be one.
     */
    public final LinearLayout rootView;
    public final ImageView iconView;
    public final ImageView actionIcon;
    public final RelativeLayout firstActionLayout;
    public final RelativeLayout secondActionLayout;
    public final RelativeLayout stickyLayout;
    public final RecyclerView spaceList;
    public final TextView detailView;
    public final TextView nameText;
    /**
     * actionButton through headerView are not separate views. The constructor points each one at a
     * view held above: actionButton is actionIcon, recycler is spaceList, countText is detailView,
     * titleText is nameText, and headerView is stickyLayout.
     */
    public final ImageView actionButton;
    public final RecyclerView recycler;
    public final TextView countText;
    public final TextView titleText;
    public final RelativeLayout headerView;

    /**
     * Takes only the nine looked-up views and fills the five alias fields from them, so each view
     * passed in is reachable under both of its names.
     */
    public SpaceBinding(LinearLayout rootView, ImageView iconView, ImageView actionIcon, RelativeLayout firstActionLayout, RelativeLayout secondActionLayout, RelativeLayout stickyLayout, RecyclerView spaceList, TextView detailView, TextView nameText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.actionIcon = actionIcon;
        this.firstActionLayout = firstActionLayout;
        this.secondActionLayout = secondActionLayout;
        this.stickyLayout = stickyLayout;
        this.spaceList = spaceList;
        this.detailView = detailView;
        this.nameText = nameText;
        this.actionButton = actionIcon;
        this.recycler = spaceList;
        this.countText = detailView;
        this.titleText = nameText;
        this.headerView = stickyLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached.
     */
    public static SpaceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params during inflation; the view is not added to it.
     */
    public static SpaceBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static SpaceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here. Attaching is done by hand below, so the value passed to
        // bind is the inflated layout root and not the parent, and bind's child lookups start from
        // that root.
        View root = inflater.inflate(R.layout.fragment_space, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent is dereferenced here, so it must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the views in a fixed order and stores each id in id before its search. A null
     * result leaves the labelled block with id still holding the id that failed, and the code
     * after the block reports it.
     */
    public static SpaceBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.icon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = R.id.space_action_icon;
            ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
            if (actionIcon == null) {
                break missingId;
            }
            id = R.id.first_action_layout;
            RelativeLayout firstActionLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstActionLayout == null) {
                break missingId;
            }
            id = R.id.second_action_layout;
            RelativeLayout secondActionLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondActionLayout == null) {
                break missingId;
            }
            id = R.id.sticky_layout;
            RelativeLayout stickyLayout = ViewBindings.findChildViewById(rootView, id);
            if (stickyLayout == null) {
                break missingId;
            }
            id = R.id.space_list;
            RecyclerView spaceList = ViewBindings.findChildViewById(rootView, id);
            if (spaceList == null) {
                break missingId;
            }
            id = R.id.detail_view;
            TextView detailView = ViewBindings.findChildViewById(rootView, id);
            if (detailView == null) {
                break missingId;
            }
            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            // Reached only when all eight lookups succeeded. The cast throws ClassCastException if
            // rootView is not a LinearLayout.
            return new SpaceBinding((LinearLayout) rootView, iconView, actionIcon, firstActionLayout, secondActionLayout, stickyLayout, spaceList, detailView, nameText);
        }
        // Turns the numeric id of the first missing view into its resource name for the exception
        // message. For example, if only name_text is absent, the first seven lookups pass and the
        // name reported is that of name_text.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
