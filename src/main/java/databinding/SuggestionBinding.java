/*
 * Binds the fragment_suggestion layout, whose ConstraintLayout root holds a RecyclerView of
 * suggestions. The inflate overloads inflate the layout, optionally attach it, and pass the root
 * to bind. bind requires only the list to be present and exposes the root twice, as rootView and
 * as button.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;

/** View binding of layout fragment_suggestion. */
public final class SuggestionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout button;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * button is set from whatever the caller passes; bind passes the root itself for it.
     */
    public SuggestionBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout button, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.button = button;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SuggestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SuggestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_suggestion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SuggestionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // suggestion_list is the only child bind looks up, so the exception below can only
            // ever name that id.
            id = R.id.suggestion_list;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // The root is passed for both rootView and button, so a click listener set on button
            // applies to the whole layout. A root that is not a ConstraintLayout makes this cast
            // throw ClassCastException.
            return new SuggestionBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, recyclerView);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
