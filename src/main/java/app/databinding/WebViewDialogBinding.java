/*
 * Binds the three views of the web_view_dialog layout (a navigation bar, a primary button and a
 * WebView) under a LinearLayout root. inflate builds the tree and bind looks up each view by id,
 * throwing a NullPointerException that names the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;
import com.zennodor.stay.ui.widget.PrimaryButton;

/** View binding of layout web_view_dialog. */
public final class WebViewDialogBinding implements ViewBinding {
    /**
     * Root of the dialog; bind casts the view it is given to LinearLayout.
     */
    public final LinearLayout rootView;
    public final ModalNavigationLayout navigationBar;
    public final PrimaryButton primaryButton;
    public final WebView webView;

    /**
     * Stores the views one to one, with no alias fields.
     */
    public WebViewDialogBinding(LinearLayout rootView, ModalNavigationLayout navigationBar, PrimaryButton primaryButton, WebView webView) {
        this.rootView = rootView;
        this.navigationBar = navigationBar;
        this.primaryButton = primaryButton;
        this.webView = webView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WebViewDialogBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and leaves the view detached.
        return inflate(inflater, null, false);
    }

    public static WebViewDialogBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static WebViewDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Stays detached during inflation so the dialog root reaches bind; the parent is added to
        // only on request.
        View root = inflater.inflate(R.layout.web_view_dialog, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The id for each view is recorded before its lookup, so a break leaves the id of the first
     * view that is absent.
     */
    public static WebViewDialogBinding bind(View rootView) {
        int id;
        missingId: {
            // This layout's navigation view uses the navigation_bar id.
            id = R.id.navigation_bar;
            ModalNavigationLayout navigationBar = ViewBindings.findChildViewById(rootView, id);
            if (navigationBar == null) {
                break missingId;
            }
            id = R.id.primary_button;
            PrimaryButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }
            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            // Reached only when all three views exist; a root that is not a LinearLayout fails the
            // cast.
            return new WebViewDialogBinding((LinearLayout) rootView, navigationBar, primaryButton, webView);
        }
        // Names the missing view's resource in the exception message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
