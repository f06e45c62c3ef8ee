/*
 * Binds the views of layout fragment_search: a container, the query input, an action button and a
 * results RecyclerView, all found by id under the root. bind also needs a view with id
 * clear_button, which it checks but does not keep. The constructor stores the one input view in
 * three fields. Any missing id stops binding with a NullPointerException that names it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.widget.VariantModeEditText;

/** View binding of layout fragment_search. */
public final class FragmentSearchBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final VariantModeEditText input;

    @NonNull
    public final ImageView actionButton;

    @NonNull
    public final RecyclerView recyclerView;

    /** Same view as {@link #input}: the name some callers read. */
    @NonNull
    public final VariantModeEditText editText;

    /** Same view as {@link #input}: the name some callers read. */
    @NonNull
    public final VariantModeEditText searchInput;

    public FragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull VariantModeEditText input, @NonNull ImageView actionButton, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.container = container;
        this.input = input;
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
        this.editText = input;
        this.searchInput = input;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies only layout params here; attaching is done afterwards, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchBinding bind(@NonNull View rootView) {
        // Lookups run in this order: search_container, query_input, action_button, clear_button,
        // search_results. id is set before each, so the first one absent is the one reported.
        int id;
        missingId: {
            id = R.id.search_container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.query_input;
            VariantModeEditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }
            id = R.id.action_button;
            ImageView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.clear_button;
            // clear_button must exist for binding to succeed, though the view is not stored;
            // removing it from the layout makes bind throw.
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.search_results;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // The root is cast to LinearLayout; any other root type throws ClassCastException.
            return new FragmentSearchBinding((LinearLayout) rootView, container, input, actionButton, recyclerView);
        }
        // getResourceName gives the full package:type/entry form of the id, which is appended to
        // the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
