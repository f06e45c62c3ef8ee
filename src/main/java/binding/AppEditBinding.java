/*
 * Binds the views of layout sheet_app_edit: inflate builds the layout and hands its root to bind,
 * which looks up each required child by id and returns a binding holding them, or throws when one
 * is absent. All fields are final and set once in the constructor; root and rootView hold the same
 * view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;
import com.zennodor.stay.ui.widget.PrimaryButton;
import com.zennodor.stay.ui.widget.ProView;

/** View binding of layout sheet_app_edit. */
public final class AppEditBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ModalNavigationLayout navigation;

    @NonNull
    public final LinearLayout iconLayout;

    @NonNull
    public final ShapeableImageView iconImage;

    @NonNull
    public final TextView iconTitle;

    @NonNull
    public final TextView iconHint;

    @NonNull
    public final ProView proBadge;

    @NonNull
    public final EditText titleInput;

    @NonNull
    public final EditText urlInput;

    @NonNull
    public final PrimaryButton saveButton;

    /** Same view as {@link #rootView}: the name some callers read. */
    @NonNull
    public final LinearLayout root;

    /**
     * Arguments come in a different order from the fields, and bind passes them in this same
     * order; since titleInput and urlInput are both EditText and iconHint and iconTitle are both
     * TextView, swapping either pair would still compile but bind the wrong views.
     */
    public AppEditBinding(@NonNull LinearLayout rootView, @NonNull EditText titleInput, @NonNull EditText urlInput, @NonNull ShapeableImageView iconImage, @NonNull LinearLayout iconLayout, @NonNull ModalNavigationLayout navigation, @NonNull PrimaryButton saveButton, @NonNull TextView iconHint, @NonNull TextView iconTitle, @NonNull ProView proBadge) {
        this.rootView = rootView;
        this.navigation = navigation;
        this.iconLayout = iconLayout;
        this.iconImage = iconImage;
        this.iconTitle = iconTitle;
        this.iconHint = iconHint;
        this.proBadge = proBadge;
        this.titleInput = titleInput;
        this.urlInput = urlInput;
        this.saveButton = saveButton;
        this.root = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent always false and adds the root by hand afterwards, so bind
        // receives the layout's own root; attaching requires a non-null parent, as addView is
        // called on it.
        View root = inflater.inflate(R.layout.sheet_app_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppEditBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block runs the look-ups in order and leaves at the first null through break;
        // id then still holds that view's id, and the code after the block runs only in that case.
        missingId: {
            id = R.id.nav;
            ModalNavigationLayout navigation = ViewBindings.findChildViewById(rootView, id);
            if (navigation == null) {
                break missingId;
            }
            id = R.id.icon_layout;
            LinearLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
            if (iconLayout == null) {
                break missingId;
            }
            id = R.id.icon;
            ShapeableImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.icon_title;
            TextView iconTitle = ViewBindings.findChildViewById(rootView, id);
            if (iconTitle == null) {
                break missingId;
            }
            id = R.id.icon_hint;
            TextView iconHint = ViewBindings.findChildViewById(rootView, id);
            if (iconHint == null) {
                break missingId;
            }
            id = R.id.pro_view;
            ProView proBadge = ViewBindings.findChildViewById(rootView, id);
            if (proBadge == null) {
                break missingId;
            }
            id = R.id.title_input;
            EditText titleInput = ViewBindings.findChildViewById(rootView, id);
            if (titleInput == null) {
                break missingId;
            }
            id = R.id.url_input;
            EditText urlInput = ViewBindings.findChildViewById(rootView, id);
            if (urlInput == null) {
                break missingId;
            }
            id = R.id.primary_button;
            PrimaryButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            // Reached only when all nine views were found; the cast fails with ClassCastException
            // if the view given to bind is not a LinearLayout.
            return new AppEditBinding((LinearLayout) rootView, titleInput, urlInput, iconImage, iconLayout, navigation, saveButton, iconHint, iconTitle, proBadge);
        }
        // Example: if nav, icon_layout and icon are present but icon_title is not, id is
        // R.id.icon_title and the message ends with the full resource name of icon_title; views
        // later in the order are never looked up.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
