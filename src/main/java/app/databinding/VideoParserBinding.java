/*
 * Binds the views of the sheet_video_parser layout: a video container, three icons, a navigation
 * layout, a primary button and a URL text. bind finds the seven required children in order and
 * stops at the first one missing with a NullPointerException that names its resource. navigation
 * and loadingView are alias fields that point at modalLayout and downloadButton.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;
import com.zennodor.stay.ui.widget.PrimaryButton;

/** View binding of layout sheet_video_parser. */
public final class VideoParserBinding implements ViewBinding {
    /**
     * Layout root, cast by bind from the view passed in, so the layout must have a LinearLayout at
     * the top.
     */
    public final LinearLayout rootView;
    public final FrameLayout videoContainer;
    public final ImageView primaryIcon;
    public final ImageView secondaryIcon;
    public final ImageView tertiaryIcon;
    public final ModalNavigationLayout modalLayout;
    public final PrimaryButton downloadButton;
    public final TextView urlText;
    /**
     * navigation is the same object as modalLayout, and loadingView is the same object as
     * downloadButton; no separate views exist for them.
     */
    public final ModalNavigationLayout navigation;
    public final PrimaryButton loadingView;

    /**
     * Stores the seven found views and fills the two alias fields from modalLayout and
     * downloadButton.
     */
    public VideoParserBinding(LinearLayout rootView, FrameLayout videoContainer, ImageView primaryIcon, ImageView secondaryIcon, ImageView tertiaryIcon, ModalNavigationLayout modalLayout, PrimaryButton downloadButton, TextView urlText) {
        this.rootView = rootView;
        this.videoContainer = videoContainer;
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.tertiaryIcon = tertiaryIcon;
        this.modalLayout = modalLayout;
        this.downloadButton = downloadButton;
        this.urlText = urlText;
        this.navigation = modalLayout;
        this.loadingView = downloadButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static VideoParserBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    public static VideoParserBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parent supplies layout params during inflation only.
        return inflate(inflater, parent, false);
    }

    public static VideoParserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the sheet root that bind searches;
        // attaching is done separately below.
        View root = inflater.inflate(R.layout.sheet_video_parser, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the required views in a fixed order. id always holds the id being looked up, so a
     * break leaves the failing id for the message.
     */
    public static VideoParserBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.video_container;
            FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }
            id = R.id.clear_icon;
            // primaryIcon is taken from the view with the clear_icon id.
            ImageView primaryIcon = ViewBindings.findChildViewById(rootView, id);
            if (primaryIcon == null) {
                break missingId;
            }
            id = R.id.secondary_icon;
            ImageView secondaryIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondaryIcon == null) {
                break missingId;
            }
            id = R.id.tertiary_icon;
            ImageView tertiaryIcon = ViewBindings.findChildViewById(rootView, id);
            if (tertiaryIcon == null) {
                break missingId;
            }
            id = R.id.nav;
            // The navigation layout uses the nav id.
            ModalNavigationLayout modalLayout = ViewBindings.findChildViewById(rootView, id);
            if (modalLayout == null) {
                break missingId;
            }
            id = R.id.primary_button;
            PrimaryButton downloadButton = ViewBindings.findChildViewById(rootView, id);
            if (downloadButton == null) {
                break missingId;
            }
            id = R.id.url_text;
            TextView urlText = ViewBindings.findChildViewById(rootView, id);
            if (urlText == null) {
                break missingId;
            }
            // Reached only when all seven views were found; the cast requires a LinearLayout root.
            return new VideoParserBinding((LinearLayout) rootView, videoContainer, primaryIcon, secondaryIcon, tertiaryIcon, modalLayout, downloadButton, urlText);
        }
        // Turns the missing id into its resource name for the exception text.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
