/*
 * Binds the dialog_extension_picker layout: a modal navigation layout, a text input, a check box
 * and primary/secondary buttons under a LinearLayout root. Besides one field per view, the binding
 * exposes alias fields that point at the same objects, so descriptionInput, submitButton,
 * statusButton, popupCheckBox and root are interchangeable with the fields they mirror. bind
 * resolves five ids in order and builds the binding only if all are present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;
import com.zennodor.stay.ui.widget.PrimaryButton;
import com.zennodor.stay.ui.widget.SecondaryButton;

/** View binding of layout dialog_extension_picker. */
public final class ExtensionPickerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ModalNavigationLayout navigationLayout;

    @NonNull
    public final EditText editText;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final PrimaryButton primaryButton;

    @NonNull
    public final SecondaryButton secondaryButton;

    /** Same view as {@link #editText}: the name some callers read. */
    @NonNull
    public final EditText descriptionInput;

    /** Same view as {@link #primaryButton}: the name some callers read. */
    @NonNull
    public final PrimaryButton submitButton;

    /** Same view as {@link #checkBox}: the name some callers read. */
    @NonNull
    public final CheckBox popupCheckBox;

    /** Same view as {@link #rootView}: the name some callers read. */
    @NonNull
    public final LinearLayout root;

    /** Same view as {@link #primaryButton}: the name some callers read. */
    @NonNull
    public final PrimaryButton statusButton;

    /**
     * Parameters come in type order (check box, edit text, navigation, buttons) rather than field
     * order. Every alias below is set from one of these parameters, so each alias and its source
     * field always hold the same object.
     */
    public ExtensionPickerBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox, @NonNull EditText editText, @NonNull ModalNavigationLayout navigationLayout, @NonNull PrimaryButton primaryButton, @NonNull SecondaryButton secondaryButton) {
        this.rootView = rootView;
        this.navigationLayout = navigationLayout;
        this.editText = editText;
        this.checkBox = checkBox;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        // Two aliases, submitButton and statusButton, both mirror primaryButton, so a listener set
        // through any of the three names lands on one button.
        this.descriptionInput = editText;
        this.submitButton = primaryButton;
        this.popupCheckBox = checkBox;
        this.root = rootView;
        this.statusButton = primaryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExtensionPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExtensionPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the dialog root. A requested attach is done
        // with addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_extension_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExtensionPickerBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup so that the exception after the block names the
        // first view not found. For example, it names check_box when nav and url_edit exist but
        // check_box does not.
        missingId: {
            id = R.id.nav;
            ModalNavigationLayout navigationLayout = ViewBindings.findChildViewById(rootView, id);
            if (navigationLayout == null) {
                break missingId;
            }
            // The text input is found under url_edit and, further down, the secondary button under
            // cancel_text_button.
            id = R.id.url_edit;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }
            id = R.id.check_box;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }
            id = R.id.primary_button;
            PrimaryButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }
            id = R.id.cancel_text_button;
            SecondaryButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }
            return new ExtensionPickerBinding((LinearLayout) rootView, checkBox, editText, navigationLayout, primaryButton, secondaryButton);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
