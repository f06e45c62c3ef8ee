/*
 * Binds the browser screen, a RelativeLayout root holding web, space, sort, panel and mask views,
 * to typed fields. bind looks up twelve ids in a fixed order and stops at the first absent one,
 * throwing an exception that names it. The constructor then stores each found view under its main
 * field and again under the alias fields, so several names point at one object. The inflate
 * methods only build the tree and delegate to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.space.SpaceLayout;
import com.zennodor.stay.ui.widget.SnappingRecyclerView;

/** View binding of layout activity_browser. */
public final class ActivityBrowserBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout webLayout;

    /**
     * Filled from id padding_view and typed as a plain View, so only View methods are available
     * without a cast.
     */
    @NonNull
    public final View addressBarLayout;

    @NonNull
    public final SpaceLayout spaceLayout;

    @NonNull
    public final LinearLayout sortLayout;

    /**
     * defaultSort is looked up by id date_sort_view and recentSort by recent_sort_view.
     */
    @NonNull
    public final TextView defaultSort;

    @NonNull
    public final TextView recentSort;

    @NonNull
    public final SnappingRecyclerView previewList;

    @NonNull
    public final FrameLayout panelLayout;

    /**
     * Filled from id count_view; rightAction comes from count_label and panelIcon from sort_view,
     * so these field names do not match the layout ids.
     */
    @NonNull
    public final TextView leftAction;

    @NonNull
    public final ImageView panelIcon;

    @NonNull
    public final TextView rightAction;

    @NonNull
    public final FrameLayout maskView;

    /** Same view as {@link #previewList}: the name some callers read. */
    @NonNull
    public final SnappingRecyclerView spaceList;

    /** Same view as {@link #previewList}: the name some callers read. */
    @NonNull
    public final SnappingRecyclerView recyclerView;

    /** Same view as {@link #defaultSort}: the name some callers read. */
    @NonNull
    public final TextView sortOptionFirst;

    /** Same view as {@link #recentSort}: the name some callers read. */
    @NonNull
    public final TextView sortOptionSecond;

    /** Same view as {@link #maskView}: the name some callers read. */
    @NonNull
    public final FrameLayout overlay;

    /** Same view as {@link #maskView}: the name some callers read. */
    @NonNull
    public final FrameLayout overlayView;

    /** Same view as {@link #maskView}: the name some callers read. */
    @NonNull
    public final FrameLayout dimView;

    /** Same view as {@link #spaceLayout}: the name some callers read. */
    @NonNull
    public final SpaceLayout previewContainer;

    /** Same view as {@link #rootView}: the name some callers read. */
    @NonNull
    public final RelativeLayout root;

    /**
     * Parameters arrive in a different order from the fields, with maskView second and webLayout
     * last, and bind passes them in exactly this order. Many parameters share a type, so a swap
     * such as defaultSort with leftAction would still compile.
     */
    public ActivityBrowserBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout maskView, @NonNull View addressBarLayout, @NonNull FrameLayout panelLayout, @NonNull ImageView panelIcon, @NonNull LinearLayout sortLayout, @NonNull SnappingRecyclerView previewList, @NonNull SpaceLayout spaceLayout, @NonNull TextView defaultSort, @NonNull TextView leftAction, @NonNull TextView rightAction, @NonNull TextView recentSort, @NonNull FrameLayout webLayout) {
        this.rootView = rootView;
        this.webLayout = webLayout;
        this.addressBarLayout = addressBarLayout;
        this.spaceLayout = spaceLayout;
        this.sortLayout = sortLayout;
        this.defaultSort = defaultSort;
        this.recentSort = recentSort;
        this.previewList = previewList;
        this.panelLayout = panelLayout;
        this.leftAction = leftAction;
        this.panelIcon = panelIcon;
        this.rightAction = rightAction;
        this.maskView = maskView;
        // Each alias is assigned from the same parameter as its main field, and every field is
        // final. spaceList, recyclerView and previewList therefore stay one object for the life of
        // the binding.
        this.spaceList = previewList;
        this.recyclerView = previewList;
        this.sortOptionFirst = defaultSort;
        this.sortOptionSecond = recentSort;
        this.overlay = maskView;
        this.overlayView = maskView;
        this.dimView = maskView;
        this.previewContainer = spaceLayout;
        this.root = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters here; when attachToParent is true it must be
        // non-null, because the view is added to it afterwards.
        View root = inflater.inflate(R.layout.activity_browser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBrowserBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets every failed lookup break to one shared error path. id is updated
        // before each lookup, so after a break it names the view being sought.
        missingId: {
            id = R.id.browser_layout;
            // ViewBindings.findChildViewById searches the views under rootView, and the requested
            // type is trusted. A view of another class under this id fails with ClassCastException
            // at this assignment.
            FrameLayout webLayout = ViewBindings.findChildViewById(rootView, id);
            if (webLayout == null) {
                break missingId;
            }
            id = R.id.padding_view;
            View addressBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (addressBarLayout == null) {
                break missingId;
            }
            id = R.id.space_layout;
            SpaceLayout spaceLayout = ViewBindings.findChildViewById(rootView, id);
            if (spaceLayout == null) {
                break missingId;
            }
            id = R.id.sort_layout;
            LinearLayout sortLayout = ViewBindings.findChildViewById(rootView, id);
            if (sortLayout == null) {
                break missingId;
            }
            id = R.id.date_sort_view;
            TextView defaultSort = ViewBindings.findChildViewById(rootView, id);
            if (defaultSort == null) {
                break missingId;
            }
            id = R.id.recent_sort_view;
            TextView recentSort = ViewBindings.findChildViewById(rootView, id);
            if (recentSort == null) {
                break missingId;
            }
            id = R.id.space_list;
            SnappingRecyclerView previewList = ViewBindings.findChildViewById(rootView, id);
            if (previewList == null) {
                break missingId;
            }
            id = R.id.panel_layout;
            FrameLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
            if (panelLayout == null) {
                break missingId;
            }
            id = R.id.count_view;
            TextView leftAction = ViewBindings.findChildViewById(rootView, id);
            if (leftAction == null) {
                break missingId;
            }
            id = R.id.sort_view;
            ImageView panelIcon = ViewBindings.findChildViewById(rootView, id);
            if (panelIcon == null) {
                break missingId;
            }
            id = R.id.count_label;
            TextView rightAction = ViewBindings.findChildViewById(rootView, id);
            if (rightAction == null) {
                break missingId;
            }
            id = R.id.mask_layout;
            FrameLayout maskView = ViewBindings.findChildViewById(rootView, id);
            if (maskView == null) {
                break missingId;
            }
            // The root itself is cast to RelativeLayout, so bind accepts only a tree whose top
            // view is a RelativeLayout.
            return new ActivityBrowserBinding((RelativeLayout) rootView, maskView, addressBarLayout, panelLayout, panelIcon, sortLayout, previewList, spaceLayout, defaultSort, leftAction, rightAction, recentSort, webLayout);
        }
        // Reached only after a break. If every view up to panel_layout exists but count_view does
        // not, id is R.id.count_view and its full resource name ends the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
