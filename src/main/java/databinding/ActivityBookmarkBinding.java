/*
 * Wraps an inflated bookmark screen whose root is a LinearLayout and gives typed access to its
 * title bar. Both inflate methods build the view tree and pass it to bind, which checks the
 * required ids in order and throws on the first one that is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;
import com.zennodor.stay.core.widget.bar.TitleBar;

/** View binding of layout activity_bookmark. */
public final class ActivityBookmarkBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TitleBar titleBar;

    public ActivityBookmarkBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBookmarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding the view afterwards lets parent supply
        // layout parameters while bind still gets the inflated root, not the parent. parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_bookmark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBookmarkBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.titleBar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // fragment_container must exist but no field keeps it, so a layout without it fails
            // here even though nothing reads it.
            id = R.id.fragment_container;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            return new ActivityBookmarkBinding((LinearLayout) rootView, titleBar);
        }
        // id still holds the last id tried, so the message names the first missing view. If only
        // the title bar is found, it names fragment_container.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
