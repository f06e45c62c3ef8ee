package app.ui.dialog;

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

        getBinding().modalLayout.setOnCloseCallback(new BooleanResultCallback(14, this));

        getBinding().primaryIcon.setOnClickListener(new ToolbarClickListener(4));
        getBinding().secondaryIcon.setOnClickListener(new ToolbarClickListener(5));
        getBinding().tertiaryIcon.setOnClickListener(new ToolbarClickListener(6));
        WebView videoWebView = (VideoParserWebView) ComponentHolder.getInstance().value;
        String url = videoWebView != null ? videoWebView.getUrl() : null;
        getBinding().urlText.setText(url);

        View videoView = (VideoParserWebView) ComponentHolder.getInstance().value;
        if (videoView != null) {
            ViewParent parent = videoView.getParent();
            ViewGroup parentView = (parent instanceof ViewGroup) ? (ViewGroup) parent : null;
            if (parentView != null) {
                parentView.removeView(videoView);
            }

            videoView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            videoView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

            FrameLayout container = getBinding().videoContainer;
            container.addView(videoView);
        }

        getBinding().downloadButton.setOnClickListener(new ClickListener(8, this));
    }

    @Override
    public final boolean isOverlay() {
        return true;
    }

    @Override
    public final int getHeightDp() {
        return 735;
    }

    @Override
    public final ViewBinding createBinding(ViewGroup container) {
        View view = getLayoutInflater().inflate(2131493128, container, false);

        int missingId;

        FrameLayout videoContainer = (FrameLayout) ViewBindings.findChildViewById(view, 2131296539);
        if (videoContainer != null) {
            ImageView primaryIcon = (ImageView) ViewBindings.findChildViewById(view, 2131296608);
            if (primaryIcon != null) {
                ImageView secondaryIcon = (ImageView) ViewBindings.findChildViewById(view, 2131296623);
                if (secondaryIcon != null) {
                    ImageView tertiaryIcon = (ImageView) ViewBindings.findChildViewById(view, 2131296646);
                    if (tertiaryIcon != null) {
                        ModalNavigationLayout modalLayout =
                                (ModalNavigationLayout) ViewBindings.findChildViewById(view, 2131296820);
                        if (modalLayout != null) {
                            PrimaryButton downloadButton =
                                    (PrimaryButton) ViewBindings.findChildViewById(view, 2131297150);
                            if (downloadButton != null) {
                                TextView urlText = (TextView) ViewBindings.findChildViewById(view, 2131297293);
                                if (urlText != null) {
                                    return new VideoParserBinding((LinearLayout) view, videoContainer, primaryIcon,
                                            secondaryIcon, tertiaryIcon, modalLayout, downloadButton, urlText);
                                }
                                missingId = 2131297293;
                            } else {
                                missingId = 2131297150;
                            }
                        } else {
                            missingId = 2131296820;
                        }
                    } else {
                        missingId = 2131296646;
                    }
                } else {
                    missingId = 2131296623;
                }
            } else {
                missingId = 2131296608;
            }
        } else {
            missingId = 2131296539;
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
