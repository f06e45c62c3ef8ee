/*
 * Holds typed references to the views of the search layout so callers need no lookups of their
 * own. inflate builds the view tree and hands its root to bind. bind finds the four required
 * children by id and returns a binding, or throws naming the first id it could not find. Several
 * views are also exposed under second names that point at the same object.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;

/** View binding of layout activity_search. */
public final class SearchBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView left;

    @NonNull
    public final EditText editView;

    @NonNull
    public final RecyclerView routerList;

    @NonNull
    public final RecyclerView searchList;

    /** Same view as {@link #rootView}: the name some callers read. */
    @NonNull
    public final LinearLayout root;

    /** Same view as {@link #editView}: the name some callers read. */
    @NonNull
    public final EditText editText;

    /** Same view as {@link #editView}: the name some callers read. */
    @NonNull
    public final EditText searchInput;

    /** Same view as {@link #searchList}: the name some callers read. */
    @NonNull
    public final RecyclerView resultList;

    /**
     * The parameter order differs from the field order: the edit text comes before the image view,
     * so positional callers must follow this signature, as bind does.
     */
    public SearchBinding(@NonNull LinearLayout rootView, @NonNull EditText editView, @NonNull ImageView left, @NonNull RecyclerView routerList, @NonNull RecyclerView searchList) {
        this.rootView = rootView;
        this.left = left;
        this.editView = editView;
        this.routerList = routerList;
        this.searchList = searchList;
        // Each alias is assigned the same view reference, so a change made through one name is
        // seen through the other.
        this.root = rootView;
        this.editText = editView;
        this.searchInput = editView;
        this.resultList = searchList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is called with attach set to false, so it returns the layout's own root
        // rather than the parent, while the parent still supplies layout parameters. The root is
        // then added by hand, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id just searched, so on a break the message below names the first
        // missing view, in lookup order left, edit_view, router_list, search_list.
        missingId: {
            id = R.id.left;
            ImageView left = ViewBindings.findChildViewById(rootView, id);
            if (left == null) {
                break missingId;
            }
            id = R.id.edit_view;
            EditText editView = ViewBindings.findChildViewById(rootView, id);
            if (editView == null) {
                break missingId;
            }
            id = R.id.router_list;
            RecyclerView routerList = ViewBindings.findChildViewById(rootView, id);
            if (routerList == null) {
                break missingId;
            }
            id = R.id.search_list;
            RecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
            if (searchList == null) {
                break missingId;
            }
            // The root must itself be a LinearLayout; a root of any other type fails on this cast.
            return new SearchBinding((LinearLayout) rootView, editView, left, routerList, searchList);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
