/*
 * Binds the userscript_tabs layout: a title, an add button and a TabLayout under a LinearLayout
 * root. The inflate overloads inflate the layout, attach it on request, and call bind. bind checks
 * four ids in order, including tab_content, and builds the binding from three of them. The first
 * id not found makes it throw an exception naming that view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.zennodor.stay.R;

/** View binding of layout userscript_tabs. */
public final class UserscriptTabsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView addButton;

    @NonNull
    public final TabLayout tabLayout;

    public UserscriptTabsBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView, @NonNull ImageView addButton, @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.addButton = addButton;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserscriptTabsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserscriptTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is attached only through the explicit addView when attachToParent is true,
        // which then needs a non-null parent.
        View root = inflater.inflate(R.layout.userscript_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserscriptTabsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.add_button;
            ImageView addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            // tab_content must be present for binding to succeed, but it is not kept in any field.
            // Code that needs that view has to look it up from the root itself.
            id = R.id.tab_content;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // The cast requires a LinearLayout root; the tab_content view found above is not
            // passed on.
            return new UserscriptTabsBinding((LinearLayout) rootView, titleView, addButton, tabLayout);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
