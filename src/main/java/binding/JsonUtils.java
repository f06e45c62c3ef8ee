/*
 * Holds typed references to the views of the fragment_bookmark_tabs layout: a LinearLayout root
 * with a title TextView, a count TextView and a TabLayout. Both inflate overloads end in bind.
 * bind looks up each required child by ID and either builds the holder or throws, naming the first
 * ID it could not find. Callers keep the returned object, read its final fields, and use getRoot
 * to place the tree on screen.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.zennodor.stay.R;

/** View binding of layout fragment_bookmark_tabs (bookmarks tabs page; the decompiler named the class JsonUtils). */
public final class JsonUtils implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView countView;

    @NonNull
    public final TabLayout tabLayout;

    public JsonUtils(@NonNull LinearLayout rootView, @NonNull TextView titleView, @NonNull TextView countView, @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.countView = countView;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JsonUtils inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JsonUtils inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attachToRoot false, so the parent only supplies
        // layout parameters. Attaching is done by hand below, which means a true flag needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_bookmark_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JsonUtils bind(@NonNull View rootView) {
        // Holds the ID being checked, so after a break it still names the absent view. For
        // example, a missing count_text leaves R.id.count_text here.
        int id;
        missingId: {
            id = R.id.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.count_text;
            TextView countView = ViewBindings.findChildViewById(rootView, id);
            if (countView == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            // The tab_content view must exist for bind to succeed, but no field keeps it.
            id = R.id.tab_content;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new JsonUtils((LinearLayout) rootView, titleView, countView, tabLayout);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
