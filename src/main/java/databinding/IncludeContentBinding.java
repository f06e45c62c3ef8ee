/*
 * Binds the views of layout include_content: two TextViews, title_text and action_view, kept as
 * fields, plus a view with id content_container that must be present but is not kept. bind is the
 * only place the ids are checked; inflate just builds the tree and calls it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;

/** View binding of layout include_content. */
public final class IncludeContentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView actionView;

    public IncludeContentBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView actionView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.actionView = actionView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the tree with no parent and does not attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_content, parent, false);
        // attachToParent true calls addView on parent, so parent must then be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeContentBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so if title_text and action_view are found but
        // content_container is not, the exception names content_container.
        missingId: {
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.action_view;
            TextView actionView = ViewBindings.findChildViewById(rootView, id);
            if (actionView == null) {
                break missingId;
            }
            id = R.id.content_container;
            // A presence check only: the found view is thrown away, so callers cannot reach it
            // through this binding.
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            return new IncludeContentBinding((LinearLayout) rootView, titleText, actionView);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
