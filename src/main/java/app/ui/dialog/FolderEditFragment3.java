/*
 * A sheet page for adding or editing a bookmark. A null item gives the add title and empty inputs;
 * a non-null item gives the edit title and prefills the title and URL inputs from it.
 * createBinding inflates the layout and fails fast if a required view is missing. onBind then sets
 * the title, the close callback and the save listener through getBinding, so it needs the binding
 * to exist first.
 */
package app.ui.dialog;

import com.zennodor.stay.R;
import app.bookmarks.Bookmark;
import app.databinding.FolderEditBinding;
import app.sheet.BindingSheetPage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennodor.stay.ui.modal.ModalNavigationLayout;
import com.zennodor.stay.ui.widget.PrimaryButton;

import kotlin.jvm.internal.Intrinsics;

public final class FolderEditFragment3 extends BindingSheetPage<FolderEditBinding> {

    /**
     * Never null, because of the constructor check. Through the mask constructor, bit 0 replaces
     * it with an empty string.
     */
    public final String parentId;
    public final Bookmark item;

    public FolderEditFragment3(String parentId, Bookmark item) {
        super();

        Intrinsics.checkNotNullParameter(parentId, "parentId");

        this.parentId = parentId;
        this.item = item;
    }

    @Override
    public final int getHeightDp() {
        return 320;
    }

    @Override
    public final void onBind() {
        super.onBind();

        FolderEditBinding binding = (FolderEditBinding) this.getBinding();
        final Bookmark item = this.item;

        // The only mode switch is whether item is null; parentId plays no part in choosing the
        // title.
        final String title;
        if (item != null) {
            title = this.getString(R.string.bookmark_edit_title);
        } else {
            title = this.getString(R.string.bookmark_add_title);
        }

        binding.layout.setTitle(title);

        FolderEditBinding closeBinding = (FolderEditBinding) this.getBinding();

        // Close handling goes through BooleanResultCallback code 11, and the save button below
        // uses ClickListener code 6, both given this page.
        closeBinding.layout.setOnCloseCallback(new BooleanResultCallback(11, this));
        // Only edit mode prefills the inputs; add mode leaves whatever text the layout defines.
        if (item != null) {
            ((FolderEditBinding) this.getBinding()).titleInput.setText(item.title);
            ((FolderEditBinding) this.getBinding()).urlInput.setText(item.url);
        }

        ((FolderEditBinding) this.getBinding()).saveButton.setOnClickListener(new ClickListener(6, this));
    }

    @Override
    public final ViewBinding createBinding(ViewGroup container) {
        View view = this.getLayoutInflater().inflate(R.layout.sheet_bookmark_edit, container, false);

        // missingId is moved forward before each lookup, so when a lookup returns null it already
        // names that view. For example, if url_input is absent, the exception reports the resource
        // name of R.id.url_input.
        int missingId = R.id.title_input;
        EditText titleInput = (EditText) ViewBindings.findChildViewById(view, R.id.title_input);
        if (titleInput != null) {
            missingId = R.id.url_input;
            EditText urlInput = (EditText) ViewBindings.findChildViewById(view, R.id.url_input);
            if (urlInput != null) {
                missingId = R.id.nav;
                ModalNavigationLayout layout = (ModalNavigationLayout) ViewBindings.findChildViewById(view, R.id.nav);
                if (layout != null) {
                    missingId = R.id.primary_button;
                    PrimaryButton saveButton = (PrimaryButton) ViewBindings.findChildViewById(view, R.id.primary_button);
                    if (saveButton != null) {
                        // The inflated root must be a LinearLayout, otherwise this cast throws
                        // ClassCastException.
                        LinearLayout root = (LinearLayout) view;
                        return new FolderEditBinding(root, titleInput, urlInput, layout, saveButton);
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Passes mask 3. Bit 0 is set, so parentId becomes an empty string and item is null, which
     * puts the page in add mode.
     */
    public FolderEditFragment3() {
        this(null, 3);
    }

    /**
     * Only bit 0 of mask is tested. When it is set, the given parentId is ignored in favour of an
     * empty string, so a null parentId then passes the non-null check.
     */
    public FolderEditFragment3(String parentId, int mask) {
        this((mask & 1) != 0 ? "" : parentId, null);
    }
}
