package app.browser.tab;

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
    public ExtensionItem extension;

    public ExtensionPickerDialog() {
    }

    @Override
    public final void bindViews() {
        super.bindViews();
        ((ExtensionPickerBinding) this.binding).navigationLayout.setTitle(getString(this.extension == null ? 2131820721 : 2131820993));
        ((ExtensionPickerBinding) this.binding).navigationLayout.setOnCloseCallback(new ResultCallback(this, 1));
        if (this.extension != null) {
            ((ExtensionPickerBinding) this.binding).editText.setText(this.extension.description);
            ((ExtensionPickerBinding) this.binding).secondaryButton.setVisibility(0);
            ((ExtensionPickerBinding) this.binding).secondaryButton.setOnClickListener(new SubmitClickListener(this, 0));
            WebExtensionContext webExtensionContextFindById = ExtensionRegistry.getInstance().findById(this.extension.info.uuid);
            ((ExtensionPickerBinding) this.binding).checkBox.setChecked(!StringUtils.isEmpty(webExtensionContextFindById != null ? webExtensionContextFindById.manifest.action.defaultPopup : null));
            ((ExtensionPickerBinding) this.binding).primaryButton.setText(2131820991);
        }
        ((ExtensionPickerBinding) this.binding).primaryButton.setOnClickListener(new SubmitClickListener(this, 1));
    }

    @Override
    public final ViewBinding createBinding(ViewGroup viewGroup) {
        View viewInflate = getLayoutInflater().inflate(2131492967, viewGroup, false);
        int i = 2131296395;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(viewInflate, 2131296395);
        if (checkBox != null) {
            i = 2131296504;
            EditText editText = (EditText) ViewBindings.findChildViewById(viewInflate, 2131296504);
            if (editText != null) {
                i = 2131296820;
                ModalNavigationLayout modalNavigationLayout = (ModalNavigationLayout) ViewBindings.findChildViewById(viewInflate, 2131296820);
                if (modalNavigationLayout != null) {
                    i = 2131297150;
                    PrimaryButton primaryButton = (PrimaryButton) ViewBindings.findChildViewById(viewInflate, 2131297150);
                    if (primaryButton != null) {
                        i = 2131297247;
                        SecondaryButton secondaryButton = (SecondaryButton) ViewBindings.findChildViewById(viewInflate, 2131297247);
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
        return ViewUtils.isLargeScreen(requireContext()) ? getMaxWidthDp() : this.extension == null ? 350 : 430;
    }

    public ExtensionPickerDialog(int i) {
    }
}
