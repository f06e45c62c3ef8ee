/*
 * Binds sheet_preview: a LinearLayout root with a navigation bar, a URL EditText, a ProgressBar
 * and a PrimaryButton. bind looks up nav, url_edit, spacer_view and primary_button in that order
 * and throws on the first absent one. The progress bar is published under two field names that
 * hold the same object.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;
import com.zennodor.stay.ui.widget.PrimaryButton;

/** View binding of layout sheet_preview. */
public final class PreviewDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ModalNavigationLayout navigation;

    @NonNull
    public final EditText urlInput;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final PrimaryButton actionButton;

    /** Same view as {@link #progressBar}: the name some callers read. */
    @NonNull
    public final ProgressBar loadingLayout;

    /**
     * Arguments run URL input, navigation, progress bar, button, unlike the field order.
     * loadingLayout is not a parameter and is filled from progressBar.
     */
    public PreviewDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText urlInput, @NonNull ModalNavigationLayout navigation, @NonNull ProgressBar progressBar, @NonNull PrimaryButton actionButton) {
        this.rootView = rootView;
        this.navigation = navigation;
        this.urlInput = urlInput;
        this.progressBar = progressBar;
        this.actionButton = actionButton;
        // Both fields refer to one view, so a change made through either one shows through the
        // other.
        this.loadingLayout = progressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PreviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PreviewDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false. The root is added to parent only on request, so a true
        // flag needs a non-null parent.
        View root = inflater.inflate(R.layout.sheet_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PreviewDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.nav;
            ModalNavigationLayout navigation = ViewBindings.findChildViewById(rootView, id);
            if (navigation == null) {
                break missingId;
            }
            id = R.id.url_edit;
            EditText urlInput = ViewBindings.findChildViewById(rootView, id);
            if (urlInput == null) {
                break missingId;
            }
            id = R.id.spacer_view;
            // The ProgressBar is found under the spacer_view ID. If that view is some other type,
            // the generic assignment throws ClassCastException rather than yielding null.
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.primary_button;
            PrimaryButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            return new PreviewDialogBinding((LinearLayout) rootView, urlInput, navigation, progressBar, actionButton);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
