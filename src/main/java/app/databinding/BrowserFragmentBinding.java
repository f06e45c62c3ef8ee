/*
 * Holds typed references to the fragment_browser layout: five toolbar image buttons, a read mode
 * frame, an address bar, a tab list, a count text and a background view under a RelativeLayout
 * root. The inflate overloads all route into bind. bind searches ten child ids in a fixed order
 * and throws a NullPointerException naming the first one absent, so a returned binding has no null
 * view fields. Five more fields are second names for views already held and add no lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;

/** View binding of layout fragment_browser. */
public final class BrowserFragmentBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ImageView starButton;
    public final ImageView toolButton;
    public final ImageView favoriteButton;
    public final ImageView tabsButton;
    public final ImageView moreButton;
    public final FrameLayout readModeContainer;
    public final ConstraintLayout addressBar;
    public final RecyclerView tabList;
    public final TextView tabCount;
    public final View backgroundView;
    public final RelativeLayout root;
    public final ImageView highlightButton;
    public final FrameLayout mediaBar;
    public final ConstraintLayout urlBar;
    public final View container;

    /**
     * Takes the root plus the ten views that bind found. The five alias fields below are filled
     * from these same arguments, not from new lookups.
     */
    public BrowserFragmentBinding(RelativeLayout rootView, ImageView starButton, ImageView toolButton, ImageView favoriteButton, ImageView tabsButton, ImageView moreButton, FrameLayout readModeContainer, ConstraintLayout addressBar, RecyclerView tabList, TextView tabCount, View backgroundView) {
        this.rootView = rootView;
        this.starButton = starButton;
        this.toolButton = toolButton;
        this.favoriteButton = favoriteButton;
        this.tabsButton = tabsButton;
        this.moreButton = moreButton;
        this.readModeContainer = readModeContainer;
        this.addressBar = addressBar;
        this.tabList = tabList;
        this.tabCount = tabCount;
        this.backgroundView = backgroundView;
        // root is the same RelativeLayout as rootView, so getRoot() and root return one object.
        this.root = rootView;
        // highlightButton, mediaBar, urlBar and container point to the same objects as toolButton,
        // readModeContainer, addressBar and backgroundView. A change made through either name
        // affects the single view on screen.
        this.highlightButton = toolButton;
        this.mediaBar = readModeContainer;
        this.urlBar = addressBar;
        this.container = backgroundView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static BrowserFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BrowserFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * Inflating with false keeps the return value at the layout root that bind expects, while a
     * supplied parent still provides layout params. attachToParent true then adds the root by hand
     * and needs a non-null parent, or addView throws a NullPointerException.
     */
    public static BrowserFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_browser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BrowserFragmentBinding bind(View rootView) {
        // Tracks which id is being looked up so the error path below can report the exact missing
        // view.
        int id;
        // Any lookup returning null leaves this block early. Reaching the return means all ten
        // views were found. The order of lookups only matters for which id is reported when
        // several are absent.
        missingId: {
            id = R.id.star_button;
            ImageView starButton = ViewBindings.findChildViewById(rootView, id);
            if (starButton == null) {
                break missingId;
            }
            id = R.id.tool_button;
            ImageView toolButton = ViewBindings.findChildViewById(rootView, id);
            if (toolButton == null) {
                break missingId;
            }
            id = R.id.favorite_button;
            ImageView favoriteButton = ViewBindings.findChildViewById(rootView, id);
            if (favoriteButton == null) {
                break missingId;
            }
            id = R.id.tabs_button;
            ImageView tabsButton = ViewBindings.findChildViewById(rootView, id);
            if (tabsButton == null) {
                break missingId;
            }
            id = R.id.more_button;
            ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }
            id = R.id.read_mode_container;
            FrameLayout readModeContainer = ViewBindings.findChildViewById(rootView, id);
            if (readModeContainer == null) {
                break missingId;
            }
            id = R.id.address_bar;
            ConstraintLayout addressBar = ViewBindings.findChildViewById(rootView, id);
            if (addressBar == null) {
                break missingId;
            }
            id = R.id.tab_list;
            RecyclerView tabList = ViewBindings.findChildViewById(rootView, id);
            if (tabList == null) {
                break missingId;
            }
            // The view under id detail_view is stored as tabCount. The field name and the id
            // differ, so look for detail_view when editing the layout.
            id = R.id.detail_view;
            TextView tabCount = ViewBindings.findChildViewById(rootView, id);
            if (tabCount == null) {
                break missingId;
            }
            id = R.id.background_view;
            // Typed as plain View, so any view class placed under this id is accepted without a
            // cast failure.
            View backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) {
                break missingId;
            }
            // The cast requires the layout root to be a RelativeLayout. Otherwise a
            // ClassCastException is thrown even though all ten lookups succeeded.
            return new BrowserFragmentBinding((RelativeLayout) rootView, starButton, toolButton, favoriteButton, tabsButton, moreButton, readModeContainer, addressBar, tabList, tabCount, backgroundView);
        }
        // Builds the message from the missing id's resource name. For example, an absent tab list
        // gives a message ending in id/tab_list.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
