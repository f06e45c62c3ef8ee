/*
 * Inflates or attaches the extension options sheet and holds typed views for its navigation bar
 * and its three action cells. inflate always inflates unattached and adds the root itself when
 * asked; bind then checks each required child in a fixed order and stops at the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.modal.ModalCell;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;

/** View binding of layout sheet_extension_options. */
public final class ExtensionOptionsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ModalNavigationLayout navigationLayout;

    @NonNull
    public final ModalCell actionCell;

    @NonNull
    public final ModalCell copyCell;

    @NonNull
    public final ModalCell openCell;

    public ExtensionOptionsBinding(@NonNull LinearLayout rootView, @NonNull ModalCell actionCell, @NonNull ModalCell copyCell, @NonNull ModalCell openCell, @NonNull ModalNavigationLayout navigationLayout) {
        this.rootView = rootView;
        this.navigationLayout = navigationLayout;
        this.actionCell = actionCell;
        this.copyCell = copyCell;
        this.openCell = openCell;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExtensionOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExtensionOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching gives the root the parent's layout
        // params; attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.sheet_extension_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExtensionOptionsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id here, so leaving the block early still names the view
        // that was missing.
        missingId: {
            id = R.id.nav;
            ModalNavigationLayout navigationLayout = ViewBindings.findChildViewById(rootView, id);
            if (navigationLayout == null) {
                break missingId;
            }
            // The scroll view is required by the layout although no field keeps it.
            id = R.id.scroll_view;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.action_cell;
            ModalCell actionCell = ViewBindings.findChildViewById(rootView, id);
            if (actionCell == null) {
                break missingId;
            }
            id = R.id.copy_cell;
            ModalCell copyCell = ViewBindings.findChildViewById(rootView, id);
            if (copyCell == null) {
                break missingId;
            }
            id = R.id.open_cell;
            ModalCell openCell = ViewBindings.findChildViewById(rootView, id);
            if (openCell == null) {
                break missingId;
            }
            // The layout's root must be a LinearLayout for this cast to succeed.
            return new ExtensionOptionsBinding((LinearLayout) rootView, actionCell, copyCell, openCell, navigationLayout);
        }
        // For example, when copy_cell is absent, id still holds R.id.copy_cell here, and the
        // message carries its full resource name.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
