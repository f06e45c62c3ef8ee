/*
 * Binds the page_extension layout: a card view, a preview image and a web view layout under a
 * RelativeLayout root. The inflate overloads end in bind. bind checks three ids in order and
 * throws a NullPointerException naming the first missing one. Only three distinct child views
 * exist, but the binding exposes them under many names. All card, image and web fields are aliases
 * of those three, and contentLayout is the root itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.widget.WebViewLayout;

/** View binding of layout page_extension. */
public final class ExtensionPageBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final RelativeLayout contentLayout;
    public final CardView cardView;
    public final ImageView previewImage;
    public final WebViewLayout webViewLayout;
    public final CardView card;
    public final CardView previewCard;
    public final ImageView snapshotView;
    public final ImageView placeholderView;
    public final ImageView loadingView;
    public final WebViewLayout webContainer;
    public final WebViewLayout webLayout;
    public final WebViewLayout webViewHolder;
    public final WebViewLayout extensionView;

    /**
     * rootView and contentLayout are separate parameters, but bind passes the same root for both,
     * so contentLayout is the root view.
     */
    public ExtensionPageBinding(RelativeLayout rootView, RelativeLayout contentLayout, CardView cardView, ImageView previewImage, WebViewLayout webViewLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.cardView = cardView;
        this.previewImage = previewImage;
        this.webViewLayout = webViewLayout;
        // card and previewCard are cardView. snapshotView, placeholderView and loadingView are
        // previewImage. webContainer, webLayout, webViewHolder and extensionView are
        // webViewLayout. Hiding or changing any alias affects that single view for every other
        // name.
        this.card = cardView;
        this.previewCard = cardView;
        this.snapshotView = previewImage;
        this.placeholderView = previewImage;
        this.loadingView = previewImage;
        this.webContainer = webViewLayout;
        this.webLayout = webViewLayout;
        this.webViewHolder = webViewLayout;
        this.extensionView = webViewLayout;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ExtensionPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ExtensionPageBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * Inflates with false so the layout root, not the parent, reaches bind, then attaches it by
     * hand. A null parent with attachToParent true throws at addView.
     */
    public static ExtensionPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_extension, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ExtensionPageBinding bind(View rootView) {
        int id;
        // A null lookup breaks out with id naming it. The return runs only when the card, the
        // image and the web view layout are all found.
        missingId: {
            id = R.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }
            id = R.id.preview_image;
            ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
            if (previewImage == null) {
                break missingId;
            }
            id = R.id.web_view_layout;
            WebViewLayout webViewLayout = ViewBindings.findChildViewById(rootView, id);
            if (webViewLayout == null) {
                break missingId;
            }
            // The root is passed twice, once for rootView and once for contentLayout. It must be a
            // RelativeLayout, or ClassCastException is thrown.
            return new ExtensionPageBinding((RelativeLayout) rootView, (RelativeLayout) rootView, cardView, previewImage, webViewLayout);
        }
        // The message ends in the missing id's resource name, for example id/preview_image.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
