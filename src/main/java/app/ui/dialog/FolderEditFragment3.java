package app.ui.dialog;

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

        final String title;
        if (item != null) {
            title = this.getString(2131820767);
        } else {
            title = this.getString(2131821075);
        }

        binding.layout.setTitle(title);

        FolderEditBinding closeBinding = (FolderEditBinding) this.getBinding();

        closeBinding.layout.setOnCloseCallback(new BooleanResultCallback(11, this));
        if (item != null) {
            ((FolderEditBinding) this.getBinding()).titleInput.setText(item.title);
            ((FolderEditBinding) this.getBinding()).urlInput.setText(item.url);
        }

        ((FolderEditBinding) this.getBinding()).saveButton.setOnClickListener(new ClickListener(6, this));
    }

    @Override
    public final ViewBinding createBinding(ViewGroup container) {
        View view = this.getLayoutInflater().inflate(2131493124, container, false);

        int missingId = 2131296507;
        EditText titleInput = (EditText) ViewBindings.findChildViewById(view, 2131296507);
        if (titleInput != null) {
            missingId = 2131296509;
            EditText urlInput = (EditText) ViewBindings.findChildViewById(view, 2131296509);
            if (urlInput != null) {
                missingId = 2131296820;
                ModalNavigationLayout layout = (ModalNavigationLayout) ViewBindings.findChildViewById(view, 2131296820);
                if (layout != null) {
                    missingId = 2131297150;
                    PrimaryButton saveButton = (PrimaryButton) ViewBindings.findChildViewById(view, 2131297150);
                    if (saveButton != null) {
                        LinearLayout root = (LinearLayout) view;
                        return new FolderEditBinding(root, titleInput, urlInput, layout, saveButton);
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public FolderEditFragment3() {
        this(null, 3);
    }

    public FolderEditFragment3(String parentId, int mask) {
        this((mask & 1) != 0 ? "" : parentId, null);
    }
}
