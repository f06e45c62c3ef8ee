/*
 * Exposes typed views of the sheet_browser_ua_edit layout: two text inputs, a tip text, a modal
 * navigation layout, a primary button and a select button, under a LinearLayout root. The inflate
 * overloads funnel into bind. bind checks six ids in order and throws a NullPointerException
 * naming the first missing one, so every field of a returned binding is non-null. Four extra
 * fields are only further names for the modal layout, the primary button and the tip text.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;
import com.zennodor.stay.ui.widget.PrimaryButton;
import com.zennodor.stay.ui.widget.SecondaryButton;

/** View binding of layout sheet_browser_ua_edit. */
public final class BrowserUaEditBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText titleInput;
    public final EditText contentInput;
    public final TextView tipText;
    public final ModalNavigationLayout modalNavigationLayout;
    public final PrimaryButton primaryButton;
    public final SecondaryButton selectButton;
    public final ModalNavigationLayout navigation;
    public final ModalNavigationLayout modal;
    public final PrimaryButton saveButton;
    public final TextView deleteButton;

    /**
     * The parameter order differs from the field order: both EditText inputs come before rootView.
     * Swapping the two inputs still compiles, so direct callers must keep title first and content
     * second.
     */
    public BrowserUaEditBinding(EditText titleInput, EditText contentInput, LinearLayout rootView, TextView tipText, ModalNavigationLayout modalNavigationLayout, PrimaryButton primaryButton, SecondaryButton selectButton) {
        this.titleInput = titleInput;
        this.contentInput = contentInput;
        this.rootView = rootView;
        this.tipText = tipText;
        this.modalNavigationLayout = modalNavigationLayout;
        this.primaryButton = primaryButton;
        this.selectButton = selectButton;
        // navigation and modal are both the same ModalNavigationLayout as modalNavigationLayout.
        this.navigation = modalNavigationLayout;
        this.modal = modalNavigationLayout;
        // saveButton is the primary button found under id positive, and deleteButton is the tip
        // TextView found under ua_edit_tip. Neither has a view of its own, so changing
        // deleteButton's text changes the tip.
        this.saveButton = primaryButton;
        this.deleteButton = tipText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static BrowserUaEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BrowserUaEditBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * Passes false to the inflater so the layout root is returned for bind, then attaches it by
     * hand. A null parent with attachToParent true throws at addView.
     */
    public static BrowserUaEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sheet_browser_ua_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BrowserUaEditBinding bind(View rootView) {
        int id;
        // id always holds the id being searched, so the throw after the block names the first view
        // that came back null. Only a run with all six found reaches the return.
        missingId: {
            id = R.id.ua_edit_title;
            EditText titleInput = ViewBindings.findChildViewById(rootView, id);
            if (titleInput == null) {
                break missingId;
            }
            id = R.id.ua_edit_content;
            EditText contentInput = ViewBindings.findChildViewById(rootView, id);
            if (contentInput == null) {
                break missingId;
            }
            id = R.id.ua_edit_tip;
            TextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }
            id = R.id.modal;
            ModalNavigationLayout modalNavigationLayout = ViewBindings.findChildViewById(rootView, id);
            if (modalNavigationLayout == null) {
                break missingId;
            }
            id = R.id.positive;
            PrimaryButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }
            id = R.id.ua_edit_select;
            SecondaryButton selectButton = ViewBindings.findChildViewById(rootView, id);
            if (selectButton == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new BrowserUaEditBinding(titleInput, contentInput, (LinearLayout) rootView, tipText, modalNavigationLayout, primaryButton, selectButton);
        }
        // The message ends in the missing view's resource name, for example id/ua_edit_select when
        // the select button is absent.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
