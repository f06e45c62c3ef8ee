/*
 * Binds the plugin_tabs layout to its title text and TabLayout. bind looks up title, tab_layout
 * and tab_content in that order; tab_content only has to exist and is not kept. Any missing id
 * stops the lookups and throws an exception naming that id. inflate builds the tree and calls
 * bind.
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
import com.google.android.material.tabs.TabLayout;
import com.zennodor.stay.R;

/** View binding of layout plugin_tabs. */
public final class PluginTabsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Looked up by the id title.
     */
    @NonNull
    public final TextView title;

    /**
     * Looked up by the id tab_layout.
     */
    @NonNull
    public final TabLayout tabLayout;

    public PluginTabsBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.title = title;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PluginTabsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PluginTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the layout root itself for bind; attaching is done separately
        // below.
        View root = inflater.inflate(R.layout.plugin_tabs, parent, false);
        // parent must be non-null when this is true, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PluginTabsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            // tab_content is checked for presence only; without it the bind fails even though no
            // field refers to it.
            id = R.id.tab_content;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a LinearLayout.
            return new PluginTabsBinding((LinearLayout) rootView, title, tabLayout);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
