/*
 * Binds the fragment_userscript_list layout: a RecyclerView of user scripts and a text view for
 * the empty state, inside a LinearLayout root. inflate creates the root and calls bind; bind finds
 * both children or throws an exception naming the first one not found. The constructor also fills
 * scriptList and emptyView with the same two views, so either pair of names can be used.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;

/** View binding of layout fragment_userscript_list. */
public final class UserscriptListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView emptyText;

    /** Same view as {@link #recyclerView}: the name some callers read. */
    @NonNull
    public final RecyclerView scriptList;

    /** Same view as {@link #emptyText}: the name some callers read. */
    @NonNull
    public final TextView emptyView;

    /**
     * Only the two real children are passed in. The two alias fields are derived here, so they
     * always match recyclerView and emptyText.
     */
    public UserscriptListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        // These are plain reference copies of the same view objects. Changing the adapter or
        // visibility through one name is seen through the other.
        this.scriptList = recyclerView;
        this.emptyView = emptyText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserscriptListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserscriptListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the root, so it is added only once, below. That requires a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_userscript_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserscriptListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The list is looked up before the empty text. If both are absent, the exception names
            // userscript_list.
            id = R.id.userscript_list;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.empty_text;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }
            // The root must be a LinearLayout for this cast to succeed.
            return new UserscriptListBinding((LinearLayout) rootView, recyclerView, emptyText);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
