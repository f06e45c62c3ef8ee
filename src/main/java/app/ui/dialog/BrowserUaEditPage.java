/*
 * Builds a bottom-sheet page for adding or editing one browser user-agent entry, where a null
 * entry means add mode. onInit fills the title and inputs from the entry and wires the buttons to
 * UaClickListener tags 0 (delete), 1 (select) and 2 (save). Closing from the modal header goes
 * through BooleanResultCallback tag 0. createBinding inflates the layout and checks each required
 * view. getHeightDp sizes the sheet to match the buttons onInit leaves visible.
 */
package app.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.databinding.BrowserUaEditBinding;
import app.settings.BrowserUa;
import app.sheet.BindingSheetPage;

import com.zennodor.stay.R;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;
import com.zennodor.stay.ui.widget.PrimaryButton;
import com.zennodor.stay.ui.widget.SecondaryButton;

public final class BrowserUaEditPage extends BindingSheetPage<BrowserUaEditBinding> {
    /**
     * Null in add mode; otherwise the entry being edited, whose isDefault and selected flags
     * decide which buttons show.
     */
    public final BrowserUa uaItem;

    public BrowserUaEditPage() {
        this(null);
    }

    public BrowserUaEditPage(BrowserUa browserUa) {
        this.uaItem = browserUa;
    }

    @Override
    public final int getHeightDp() {
        BrowserUa browserUa = this.uaItem;
        if (browserUa == null) {
            return 380;
        }
        // Height grows with each visible button. Add mode and a default, selected entry hide both
        // delete and select (380). A default unselected entry or a non-default selected one shows
        // one of them (450). A non-default unselected entry shows both (490).
        return !browserUa.isDefault ? browserUa.selected ? 450 : 490 : browserUa.selected ? 380 : 450;
    }

    @Override
    public final void onInit() {
        super.onInit();
        BrowserUa browserUa = this.uaItem;
        getBinding().modal.setTitle(getString(browserUa != null ? R.string.ua_edit_title : R.string.ua_add_title));
        getBinding().modal.setOnCloseCallback(new BooleanResultCallback(0, this));
        if (browserUa != null) {
            getBinding().titleInput.setText(browserUa.title);
            getBinding().contentInput.setText(browserUa.content);
            getBinding().saveButton.setText(R.string.ua_add);
            // Default entries get no delete action; 8 is View.GONE.
            if (browserUa.isDefault) {
                getBinding().deleteButton.setVisibility(8);
            } else {
                getBinding().deleteButton.setOnClickListener(new UaClickListener(this, 0));
            }
            // The entry that is already selected gets no select button; others get UaClickListener
            // tag 1.
            if (browserUa.selected) {
                getBinding().selectButton.setVisibility(8);
            } else {
                getBinding().selectButton.setOnClickListener(new UaClickListener(this, 1));
            }
        } else {
            getBinding().saveButton.setText(R.string.ua_save);
            getBinding().selectButton.setVisibility(8);
            getBinding().deleteButton.setVisibility(8);
        }
        // Save is wired in both modes; UaClickListener then chooses between insert and update by
        // checking uaItem.
        getBinding().saveButton.setOnClickListener(new UaClickListener(this, 2));
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding(ViewGroup viewGroup) {
        View inflate = getLayoutInflater().inflate(R.layout.sheet_browser_ua_edit, viewGroup, false);
        // i tracks the ID being looked up, so the exception below names the first view that is
        // missing.
        int i = R.id.ua_edit_title;
        EditText editText = (EditText) android.support.v4.media.session.b_2.n(inflate, R.id.ua_edit_title);
        if (editText != null) {
            i = R.id.ua_edit_content;
            EditText editText2 = (EditText) android.support.v4.media.session.b_2.n(inflate, R.id.ua_edit_content);
            if (editText2 != null) {
                i = R.id.modal;
                ModalNavigationLayout modalNavigationLayout = (ModalNavigationLayout) android.support.v4.media.session.b_2.n(inflate, R.id.modal);
                if (modalNavigationLayout != null) {
                    i = R.id.positive;
                    PrimaryButton primaryButton = (PrimaryButton) android.support.v4.media.session.b_2.n(inflate, R.id.positive);
                    if (primaryButton != null) {
                        i = R.id.ua_edit_select;
                        SecondaryButton secondaryButton = (SecondaryButton) android.support.v4.media.session.b_2.n(inflate, R.id.ua_edit_select);
                        if (secondaryButton != null) {
                            i = R.id.ua_edit_tip;
                            TextView textView = (TextView) android.support.v4.media.session.b_2.n(inflate, R.id.ua_edit_tip);
                            if (textView != null) {
                                return new BrowserUaEditBinding(editText, editText2, (LinearLayout) inflate, textView, modalNavigationLayout, primaryButton, secondaryButton);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the required view lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
