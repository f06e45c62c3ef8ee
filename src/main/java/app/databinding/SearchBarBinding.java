/*
 * Binds the find_bar layout, whose root is a ConstraintLayout, to typed fields for an input field,
 * three image buttons and a match counter. inflate builds the tree and defers to bind, which finds
 * five required children and throws a NullPointerException naming the first missing ID. The
 * constructor sets three extra EditText fields to the same view as searchInput, so every
 * text-field name refers to one widget.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;

/** View binding of layout find_bar. */
public final class SearchBarBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final EditText searchInput;
    public final ImageView closeButton;
    public final ImageView nextButton;
    public final ImageView previousButton;
    public final TextView matchCount;
    /**
     * editText, input and searchEditText have no IDs of their own and are never looked up; each
     * always equals searchInput.
     */
    public final EditText editText;
    public final EditText input;
    public final EditText searchEditText;

    public SearchBarBinding(ConstraintLayout rootView, EditText searchInput, ImageView closeButton, ImageView nextButton, ImageView previousButton, TextView matchCount) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.closeButton = closeButton;
        this.nextButton = nextButton;
        this.previousButton = previousButton;
        this.matchCount = matchCount;
        // Because of this aliasing, a listener or text set through any of the four EditText fields
        // lands on the R.id.query_input view.
        this.editText = searchInput;
        this.input = searchInput;
        this.searchEditText = searchInput;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SearchBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SearchBarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static SearchBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.find_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SearchBarBinding bind(View rootView) {
        int id;
        missingId: {
            // Field names differ from IDs: searchInput comes from R.id.query_input and closeButton
            // below from R.id.clear_icon, so search the layout by ID, not by field name.
            id = R.id.query_input;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }
            id = R.id.clear_icon;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.next_button;
            ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }
            id = R.id.previous_button;
            ImageView previousButton = ViewBindings.findChildViewById(rootView, id);
            if (previousButton == null) {
                break missingId;
            }
            id = R.id.match_count;
            TextView matchCount = ViewBindings.findChildViewById(rootView, id);
            if (matchCount == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // fails with ClassCastException.
            return new SearchBarBinding((ConstraintLayout) rootView, searchInput, closeButton, nextButton, previousButton, matchCount);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
