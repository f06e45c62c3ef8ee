/*
 * Binds the views of layout activity_greasy_fork, whose ids are camelCase: bind finds titleBar,
 * searchInput, searchButton, scriptList and searchScriptList under the root in that order,
 * throwing on the first absent one. The binding exposes each of the four inner views under three
 * field names, every one a reference to the same object.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;
import com.zennodor.stay.core.widget.bar.TitleBar;

/** View binding of layout activity_greasy_fork. */
public final class GreasyForkBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final TextView searchButton;

    @NonNull
    public final RecyclerView scriptList;

    @NonNull
    public final RecyclerView searchScriptList;

    /** Same view as {@link #searchInput}: the name some callers read. */
    @NonNull
    public final EditText etSearch;

    /** Same view as {@link #searchInput}: the name some callers read. */
    @NonNull
    public final EditText input;

    /** Same view as {@link #scriptList}: the name some callers read. */
    @NonNull
    public final RecyclerView listView;

    /** Same view as {@link #scriptList}: the name some callers read. */
    @NonNull
    public final RecyclerView defaultContent;

    /** Same view as {@link #searchScriptList}: the name some callers read. */
    @NonNull
    public final RecyclerView emptyView;

    /** Same view as {@link #searchScriptList}: the name some callers read. */
    @NonNull
    public final RecyclerView searchContent;

    /** Same view as {@link #searchButton}: the name some callers read. */
    @NonNull
    public final TextView clearButton;

    /** Same view as {@link #searchButton}: the name some callers read. */
    @NonNull
    public final TextView searchCancel;

    /**
     * bind passes the arguments in this order; scriptList and searchScriptList are both
     * RecyclerView, so swapping them would compile but put each list under the other's names.
     */
    public GreasyForkBinding(@NonNull LinearLayout rootView, @NonNull EditText searchInput, @NonNull RecyclerView scriptList, @NonNull RecyclerView searchScriptList, @NonNull TitleBar titleBar, @NonNull TextView searchButton) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.searchInput = searchInput;
        this.searchButton = searchButton;
        this.scriptList = scriptList;
        this.searchScriptList = searchScriptList;
        // The eight extra names are filled from the parameters, not passed, so each always tracks
        // its original view.
        this.etSearch = searchInput;
        this.input = searchInput;
        this.listView = scriptList;
        this.defaultContent = scriptList;
        this.emptyView = searchScriptList;
        this.searchContent = searchScriptList;
        this.clearButton = searchButton;
        this.searchCancel = searchButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GreasyForkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GreasyForkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the layout root; with attachToParent true the
        // parent must be non-null, as addView is called on it.
        View root = inflater.inflate(R.layout.activity_greasy_fork, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GreasyForkBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Look-ups run in this fixed order, so a root with no titleBar fails on titleBar even
            // if later views are also missing.
            id = R.id.titleBar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.searchInput;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }
            id = R.id.searchButton;
            TextView searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }
            id = R.id.scriptList;
            RecyclerView scriptList = ViewBindings.findChildViewById(rootView, id);
            if (scriptList == null) {
                break missingId;
            }
            id = R.id.searchScriptList;
            // searchScriptList is looked up last, so its absence is reported only when the other
            // four exist.
            RecyclerView searchScriptList = ViewBindings.findChildViewById(rootView, id);
            if (searchScriptList == null) {
                break missingId;
            }
            // Reached only with all five views found; a root that is not a LinearLayout fails the
            // cast with ClassCastException.
            return new GreasyForkBinding((LinearLayout) rootView, searchInput, scriptList, searchScriptList, titleBar, searchButton);
        }
        // Example: titleBar and searchInput found but searchButton absent leaves id as
        // R.id.searchButton, and the message ends with its full resource name; scriptList and
        // searchScriptList are then not checked.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
