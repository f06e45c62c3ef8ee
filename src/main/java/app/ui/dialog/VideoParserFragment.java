/*
 * An overlay sheet page that hosts the shared VideoParserWebView kept in ComponentHolder. onBind
 * shows the web view's current URL, detaches it from any previous parent, stretches it and adds it
 * to this page's video container. It also wires three toolbar icons, the close callback and the
 * download button. createBinding must succeed first; it checks seven views in order and throws
 * naming the first one missing.
 */
package app.ui.dialog;

import com.zennodor.stay.R;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.callback.ComponentHolder;
import app.click.ToolbarClickListener;
import app.databinding.VideoParserBinding;
import app.sheet.BindingSheetPage;

import com.zennodor.stay.download.VideoParserWebView;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;
import com.zennodor.stay.ui.widget.PrimaryButton;

public final class VideoParserFragment extends BindingSheetPage<VideoParserBinding> {

    @Override
    public final void onBind() {
        super.onBind();

        // Close handling goes through BooleanResultCallback code 14 with this page.
        getBinding().modalLayout.setOnCloseCallback(new BooleanResultCallback(14, this));

        // The three icons get ToolbarClickListener codes 4, 5 and 6, which pick their behaviour.
        getBinding().primaryIcon.setOnClickListener(new ToolbarClickListener(4));
        getBinding().secondaryIcon.setOnClickListener(new ToolbarClickListener(5));
        getBinding().tertiaryIcon.setOnClickListener(new ToolbarClickListener(6));
        // If ComponentHolder holds no web view, urlText is given null, which a TextView shows as
        // empty.
        WebView videoWebView = (VideoParserWebView) ComponentHolder.getInstance().value;
        String url = videoWebView != null ? videoWebView.getUrl() : null;
        getBinding().urlText.setText(url);

        View videoView = (VideoParserWebView) ComponentHolder.getInstance().value;
        if (videoView != null) {
            // A view can have only one parent and addView throws IllegalStateException otherwise,
            // so the web view is first removed from wherever it was shown before.
            ViewParent parent = videoView.getParent();
            // If the parent is not a ViewGroup, nothing is removed.
            ViewGroup parentView = (parent instanceof ViewGroup) ? (ViewGroup) parent : null;
            if (parentView != null) {
                parentView.removeView(videoView);
            }

            // The web view's existing layout params are changed so that it fills the container.
            videoView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            videoView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

            FrameLayout container = getBinding().videoContainer;
            container.addView(videoView);
        }

        // The download button uses ClickListener code 8 with this page.
        getBinding().downloadButton.setOnClickListener(new ClickListener(8, this));
    }

    @Override
    public final boolean isOverlay() {
        return true;
    }

    @Override
    public final int getHeightDp() {
        // At 735 dp this is the tallest of the sheet pages here.
        return 735;
    }

    @Override
    public final ViewBinding createBinding(ViewGroup container) {
        View view = getLayoutInflater().inflate(R.layout.sheet_video_parser, container, false);

        // missingId is set in the else branches, following the order video_container, clear_icon,
        // secondary_icon, tertiary_icon, nav, primary_button, url_text.
        int missingId;

        FrameLayout videoContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.video_container);
        if (videoContainer != null) {
            // primaryIcon is looked up by R.id.clear_icon, so a missing view is reported under
            // that name.
            ImageView primaryIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.clear_icon);
            if (primaryIcon != null) {
                ImageView secondaryIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.secondary_icon);
                if (secondaryIcon != null) {
                    ImageView tertiaryIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.tertiary_icon);
                    if (tertiaryIcon != null) {
                        ModalNavigationLayout modalLayout =
                                (ModalNavigationLayout) ViewBindings.findChildViewById(view, R.id.nav);
                        if (modalLayout != null) {
                            PrimaryButton downloadButton =
                                    (PrimaryButton) ViewBindings.findChildViewById(view, R.id.primary_button);
                            if (downloadButton != null) {
                                TextView urlText = (TextView) ViewBindings.findChildViewById(view, R.id.url_text);
                                if (urlText != null) {
                                    // The inflated root must be a LinearLayout, otherwise this
                                    // cast throws.
                                    return new VideoParserBinding((LinearLayout) view, videoContainer, primaryIcon,
                                            secondaryIcon, tertiaryIcon, modalLayout, downloadButton, urlText);
                                }
                                missingId = R.id.url_text;
                            } else {
                                missingId = R.id.primary_button;
                            }
                        } else {
                            missingId = R.id.nav;
                        }
                    } else {
                        missingId = R.id.tertiary_icon;
                    }
                } else {
                    missingId = R.id.secondary_icon;
                }
            } else {
                missingId = R.id.clear_icon;
            }
        } else {
            missingId = R.id.video_container;
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
