/*
 * Binds the views of layout fragment_extensions_sheet, whose root is a DraggableLinearLayout:
 * inflate builds the tree, and bind finds the navigation layout under id extensions_sheet and the
 * RecyclerView under id rv_folder_tree, then holds both with the root. If either id is absent,
 * bind throws a NullPointerException naming it.
 */
package databinding;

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

/** View binding of layout fragment_extensions_sheet. */
public final class FragmentExtensionsSheetBinding implements ViewBinding {
    @NonNull
    public final DraggableLinearLayout rootView;

    @NonNull
    public final ModalNavigationLayout navigation;

    @NonNull
    public final RecyclerView recyclerView;

    public FragmentExtensionsSheetBinding(@NonNull DraggableLinearLayout rootView, @NonNull ModalNavigationLayout navigation, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.navigation = navigation;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public DraggableLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentExtensionsSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentExtensionsSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_extensions_sheet, parent, false);
        // Attaching happens here, after inflation, by calling addView on parent, which must then
        // be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentExtensionsSheetBinding bind(@NonNull View rootView) {
        int id;
        // On a break, id still holds the id being searched, so the message names the first missing
        // view; a layout lacking both reports extensions_sheet only.
        missingId: {
            id = R.id.extensions_sheet;
            ModalNavigationLayout navigation = ViewBindings.findChildViewById(rootView, id);
            if (navigation == null) {
                break missingId;
            }
            id = R.id.rv_folder_tree;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // A root of any other type makes this cast throw ClassCastException instead.
            return new FragmentExtensionsSheetBinding((DraggableLinearLayout) rootView, navigation, recyclerView);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
