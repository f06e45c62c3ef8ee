/*
 * Binds the four id-bearing views of the activity_browser2 layout into final fields: search, add
 * and more buttons plus a RecyclerView, so a screen can reach them without id lookups. The inflate
 * overloads all lead to the three-argument one. It inflates without attaching, optionally adds the
 * root to parent, then calls bind. bind finds each child in field order and throws, naming the
 * first id it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;

/** View binding of layout activity_browser2. */
public final class FragmentBookmarkBinding implements ViewBinding {
    /**
     * bind casts the view it receives to LinearLayout, so a layout whose root has another type
     * throws ClassCastException.
     */
    public final LinearLayout rootView;
    /**
     * Held as RelativeLayout, so each of the three button elements in the layout must be a
     * RelativeLayout or a subclass for bind to succeed.
     */
    public final RelativeLayout searchButton;
    public final RelativeLayout addButton;
    public final RelativeLayout moreButton;
    /**
     * The binding sets neither an adapter nor a layout manager on this list; both are left to the
     * caller.
     */
    public final RecyclerView recyclerView;

    public FragmentBookmarkBinding(LinearLayout rootView, RelativeLayout searchButton, RelativeLayout addButton, RelativeLayout moreButton, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.searchButton = searchButton;
        this.addButton = addButton;
        this.moreButton = moreButton;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentBookmarkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentBookmarkBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static FragmentBookmarkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so the returned view is the layout root, not parent.
        // Attaching, if requested, happens in the next step and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_browser2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBookmarkBinding bind(View rootView) {
        int id;
        missingId: {
            // Example: if search_button is absent, id stays R.id.search_button, the block is left
            // at the first check, and the later ids are never looked up.
            id = R.id.search_button;
            RelativeLayout searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }
            id = R.id.add_button;
            RelativeLayout addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }
            id = R.id.more_button;
            RelativeLayout moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            return new FragmentBookmarkBinding((LinearLayout) rootView, searchButton, addButton, moreButton, recyclerView);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
