/*
 * Wraps the sheet_extension_manage layout, whose DraggableLinearLayout root holds a
 * ModalNavigationLayout and a RecyclerView. inflate creates the views and hands the root to bind.
 * bind resolves nav and then manage_list, and builds the holder only if both are found.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;
import com.zennodor.stay.ui.widget.DraggableLinearLayout;

/** View binding of layout sheet_extension_manage. */
public final class ManageBinding implements ViewBinding {
    @NonNull
    public final DraggableLinearLayout rootView;

    @NonNull
    public final ModalNavigationLayout navigationLayout;

    @NonNull
    public final RecyclerView recyclerView;

    public ManageBinding(@NonNull DraggableLinearLayout rootView, @NonNull ModalNavigationLayout navigationLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.navigationLayout = navigationLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public DraggableLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false here so parent may be null. The root is added to parent only
        // when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.sheet_extension_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ManageBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block with break skips the constructor and falls through to the throw, with
        // id still set to the lookup that returned null.
        missingId: {
            id = R.id.nav;
            ModalNavigationLayout navigationLayout = ViewBindings.findChildViewById(rootView, id);
            if (navigationLayout == null) {
                break missingId;
            }
            id = R.id.manage_list;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            return new ManageBinding((DraggableLinearLayout) rootView, navigationLayout, recyclerView);
        }
        // getResourceName turns the int ID into a readable package:type/entry name, such as one
        // ending in id/manage_list, for the exception message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
