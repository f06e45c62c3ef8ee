/*
 * Binds the views of the sheet_video_url layout: a navigation layout, a URL input, a progress area
 * with its indicator, a content area and a confirm button. bind requires all six children, checked
 * in order, and throws a NullPointerException naming the first missing one. The root is stored
 * under two field names.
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
import com.zennodor.stay.ui.widget.STActivityIndicatorView;

/** View binding of layout sheet_video_url. */
public final class VideoUrlBinding implements ViewBinding {
    /**
     * Root of the sheet; root holds the same object.
     */
    public final LinearLayout rootView;
    public final ModalNavigationLayout navigation;
    public final EditText urlInput;
    /**
     * The progress area comes from progress_layout, and container comes from content_layout; both
     * are LinearLayouts nested under the root.
     */
    public final LinearLayout progressView;
    public final STActivityIndicatorView loadingView;
    public final LinearLayout container;
    public final PrimaryButton confirmButton;
    public final LinearLayout root;

    /**
     * Stores the found views; root is copied from rootView, so both fields always refer to the
     * same layout.
     */
    public VideoUrlBinding(LinearLayout rootView, ModalNavigationLayout navigation, EditText urlInput, LinearLayout progressView, STActivityIndicatorView loadingView, LinearLayout container, PrimaryButton confirmButton) {
        this.rootView = rootView;
        this.navigation = navigation;
        this.urlInput = urlInput;
        this.progressView = progressView;
        this.loadingView = loadingView;
        this.container = container;
        this.confirmButton = confirmButton;
        this.root = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static VideoUrlBinding inflate(LayoutInflater inflater) {
        // No parent, so the view is neither given container layout params nor attached.
        return inflate(inflater, null, false);
    }

    public static VideoUrlBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Uses the parent for layout params only.
        return inflate(inflater, parent, false);
    }

    public static VideoUrlBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so bind receives the sheet root; the optional attach follows.
        View root = inflater.inflate(R.layout.sheet_video_url, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view after storing its id, so a null result breaks out with id naming the
     * missing view.
     */
    public static VideoUrlBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.nav;
            ModalNavigationLayout navigation = ViewBindings.findChildViewById(rootView, id);
            if (navigation == null) {
                break missingId;
            }
            id = R.id.url_input;
            EditText urlInput = ViewBindings.findChildViewById(rootView, id);
            if (urlInput == null) {
                break missingId;
            }
            id = R.id.progress_layout;
            LinearLayout progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }
            id = R.id.loading_view;
            STActivityIndicatorView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            id = R.id.content_layout;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.primary_button;
            PrimaryButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            // Reached only once all six views are present; rootView must be a LinearLayout for the
            // cast.
            return new VideoUrlBinding((LinearLayout) rootView, navigation, urlInput, progressView, loadingView, container, confirmButton);
        }
        // Resolves the missing id's resource name for the exception message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
