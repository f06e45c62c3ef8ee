/*
 * Sheet for adding or editing an extension entry. When extension is null it opens in add mode;
 * otherwise it opens in edit mode with the entry's description filled in. Edit mode also shows the
 * secondary button and checks the box when the registered extension has a default popup. The
 * primary button submits in both modes.
 */
package app.browser.tab;

import com.zennodor.stay.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.action.ExtensionRegistry;
import text.StringUtils;
import databinding.ExtensionPickerBinding;
import app.sheet.VariantSheetPage;
import app.web.ViewUtils;

import com.zennodor.stay.ui.modal.ModalNavigationLayout;
import com.zennodor.stay.ui.widget.PrimaryButton;
import com.zennodor.stay.ui.widget.SecondaryButton;
import com.zennodor.stay.webextension.WebExtensionContext;

public class ExtensionPickerDialog extends VariantSheetPage<ExtensionPickerBinding> {
    /**
     * Null selects add mode. It must be set before bindViews and getHeightDp run for edit mode to
     * take effect.
     */
    public ExtensionItem extension;

    public ExtensionPickerDialog() {
    }

    @Override
    public final void bindViews() {
        super.bindViews();
        ((ExtensionPickerBinding) this.binding).navigationLayout.setTitle(getString(this.extension == null ? R.string.extension_add_title : R.string.extension_edit_title));
        ((ExtensionPickerBinding) this.binding).navigationLayout.setOnCloseCallback(new ResultCallback(this, 1));
        if (this.extension != null) {
            ((ExtensionPickerBinding) this.binding).editText.setText(this.extension.description);
            ((ExtensionPickerBinding) this.binding).secondaryButton.setVisibility(0);
            ((ExtensionPickerBinding) this.binding).secondaryButton.setOnClickListener(new SubmitClickListener(this, 0));
            // Looked up by the entry's uuid. If no extension is registered under it, the checkbox
            // is left unchecked.
            WebExtensionContext webExtensionContextFindById = ExtensionRegistry.getInstance().findById(this.extension.info.uuid);
            ((ExtensionPickerBinding) this.binding).checkBox.setChecked(!StringUtils.isEmpty(webExtensionContextFindById != null ? webExtensionContextFindById.manifest.action.defaultPopup : null));
            ((ExtensionPickerBinding) this.binding).primaryButton.setText(R.string.confirm_action);
        }
        ((ExtensionPickerBinding) this.binding).primaryButton.setOnClickListener(new SubmitClickListener(this, 1));
    }

    @Override
    public final ViewBinding createBinding(ViewGroup viewGroup) {
        View viewInflate = getLayoutInflater().inflate(R.layout.dialog_extension_picker, viewGroup, false);
        // i always holds the id being looked up, so the exception names the first required child
        // that is missing from the layout.
        int i = R.id.check_box;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(viewInflate, R.id.check_box);
        if (checkBox != null) {
            i = R.id.url_edit;
            EditText editText = (EditText) ViewBindings.findChildViewById(viewInflate, R.id.url_edit);
            if (editText != null) {
                i = R.id.nav;
                ModalNavigationLayout modalNavigationLayout = (ModalNavigationLayout) ViewBindings.findChildViewById(viewInflate, R.id.nav);
                if (modalNavigationLayout != null) {
                    i = R.id.primary_button;
                    PrimaryButton primaryButton = (PrimaryButton) ViewBindings.findChildViewById(viewInflate, R.id.primary_button);
                    if (primaryButton != null) {
                        i = R.id.cancel_text_button;
                        SecondaryButton secondaryButton = (SecondaryButton) ViewBindings.findChildViewById(viewInflate, R.id.cancel_text_button);
                        if (secondaryButton != null) {
                            return new ExtensionPickerBinding((LinearLayout) viewInflate, checkBox, editText, modalNavigationLayout, primaryButton, secondaryButton);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    @Override
    public final boolean isOverlay() {
        return true;
    }

    @Override
    public final int getHeightDp() {
        // Large screens use the maximum width as the height. Otherwise the sheet is 350dp for
        // adding and 430dp for the edit form, which shows more controls.
        return ViewUtils.isLargeScreen(requireContext()) ? getMaxWidthDp() : this.extension == null ? 350 : 430;
    }

    /**
     * The int argument is ignored; this builds the same page as the no-argument constructor.
     */
    public ExtensionPickerDialog(int i) {
    }
}
