/*
 * Exposes the views of sheet_page_info: a draggable root, a navigation bar, a ScrollView and seven
 * ModalCell rows. bind resolves nine IDs in turn, nav and scroll_view first and then the cells. It
 * stops at the first absent view and throws with that view's name; otherwise it passes all nine
 * views and the root to the constructor.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.modal.ModalCell;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;
import com.zennodor.stay.ui.widget.DraggableLinearLayout;

/** View binding of layout sheet_page_info. */
public final class PageInfoBinding implements ViewBinding {
    @NonNull
    public final DraggableLinearLayout rootView;

    @NonNull
    public final ModalNavigationLayout toolbar;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ModalCell bookmarkCell;

    @NonNull
    public final ModalCell editCell;

    @NonNull
    public final ModalCell folderCell;

    @NonNull
    public final ModalCell pinSwitch;

    @NonNull
    public final ModalCell printCell;

    @NonNull
    public final ModalCell searchCell;

    @NonNull
    public final ModalCell settingsCell;

    /**
     * Parameter order differs from field order: the cells come first, the toolbar sits between
     * printCell and searchCell, and the ScrollView comes last. Seven parameters share the
     * ModalCell type, so swapping two still compiles but wires rows to the wrong fields.
     */
    public PageInfoBinding(@NonNull DraggableLinearLayout rootView, @NonNull ModalCell bookmarkCell, @NonNull ModalCell editCell, @NonNull ModalCell folderCell, @NonNull ModalCell pinSwitch, @NonNull ModalCell printCell, @NonNull ModalNavigationLayout toolbar, @NonNull ModalCell searchCell, @NonNull ModalCell settingsCell, @NonNull ScrollView scrollView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.scrollView = scrollView;
        this.bookmarkCell = bookmarkCell;
        this.editCell = editCell;
        this.folderCell = folderCell;
        this.pinSwitch = pinSwitch;
        this.printCell = printCell;
        this.searchCell = searchCell;
        this.settingsCell = settingsCell;
    }

    @Override
    @NonNull
    public DraggableLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached during inflation. It is added to parent by hand only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.sheet_page_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageInfoBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order written, so with two views absent the exception names the one
        // checked first. For example, if edit_cell and print_cell are both missing, the message
        // names edit_cell.
        missingId: {
            id = R.id.nav;
            ModalNavigationLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.bookmark_cell;
            ModalCell bookmarkCell = ViewBindings.findChildViewById(rootView, id);
            if (bookmarkCell == null) {
                break missingId;
            }
            id = R.id.edit_cell;
            ModalCell editCell = ViewBindings.findChildViewById(rootView, id);
            if (editCell == null) {
                break missingId;
            }
            id = R.id.folder_cell;
            ModalCell folderCell = ViewBindings.findChildViewById(rootView, id);
            if (folderCell == null) {
                break missingId;
            }
            id = R.id.pin_switch;
            ModalCell pinSwitch = ViewBindings.findChildViewById(rootView, id);
            if (pinSwitch == null) {
                break missingId;
            }
            id = R.id.print_cell;
            ModalCell printCell = ViewBindings.findChildViewById(rootView, id);
            if (printCell == null) {
                break missingId;
            }
            id = R.id.search_cell;
            ModalCell searchCell = ViewBindings.findChildViewById(rootView, id);
            if (searchCell == null) {
                break missingId;
            }
            id = R.id.settings_cell;
            ModalCell settingsCell = ViewBindings.findChildViewById(rootView, id);
            if (settingsCell == null) {
                break missingId;
            }
            // The argument order here follows the constructor, not the lookup order: toolbar goes
            // seventh and scrollView last.
            return new PageInfoBinding((DraggableLinearLayout) rootView, bookmarkCell, editCell, folderCell, pinSwitch, printCell, toolbar, searchCell, settingsCell, scrollView);
        }
        // id still holds the ID whose lookup returned null, so the message names that view's
        // resource.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
