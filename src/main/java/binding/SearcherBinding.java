/*
 * Binds activity_searcher: a LinearLayout root with a FrameLayout container. bind requires both
 * the searcher and previewer IDs to be present but keeps only the searcher container.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;

/** View binding of layout activity_searcher. */
public final class SearcherBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout searcherContainer;

    public SearcherBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout searcherContainer) {
        this.rootView = rootView;
        this.searcherContainer = searcherContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearcherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearcherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches. The root is added to parent only when attachToParent is true,
        // so parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_searcher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearcherBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.searcher;
            FrameLayout searcherContainer = ViewBindings.findChildViewById(rootView, id);
            if (searcherContainer == null) {
                break missingId;
            }
            // previewer must exist for bind to succeed, yet no field holds it.
            id = R.id.previewer;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or this cast throws.
            return new SearcherBinding((LinearLayout) rootView, searcherContainer);
        }
        // id is set to searcher or previewer, whichever lookup failed first.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
