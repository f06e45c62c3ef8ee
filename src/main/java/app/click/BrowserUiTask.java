/*
 * Runs UI work for the browser activity, chosen by the mode given at construction. Mode 1 takes
 * the playback controller from a pending future and stores it on the activity with a state
 * listener. It then prepares playback if a resume is pending and a home URL is set. Mode 0 moves
 * from the page to the space carousel: it resets the preview card and detaches it from the page,
 * then fills the carousel, offsets it and shows it with the overlay. Any other mode hides the dim
 * and overlay views.
 */
package app.click;

import app.databinding.ExtensionPageBinding;
import databinding.ActivityBrowserBinding;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.zennodor.stay.ui.BrowserActivity;

import java.util.ArrayList;

import base.BaseFragment;
import app.browser.tab.WebStack;
import session.MediaControllerHolder;
import session.MediaController;
import app.space.CarouselCalculator;
import app.action.TabManager;
import text.StringUtils;
import app.kotlin.Checks;

public final class BrowserUiTask implements Runnable {
    public final int mode;
    public final BrowserActivity activity;

    public BrowserUiTask(BrowserActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        BrowserActivity activity = this.activity;
        switch (mode) {
            case 1 -> {
                MediaControllerHolder future = activity.controllerFuture;
                if (future == null) {
                    Checks.throwUninitialized("controllerFuture");
                    throw null;
                }
                // A null controller is still stored, replacing any earlier player, but gets no
                // listener.
                MediaController controller = (MediaController) future.get();
                activity.player = controller;
                if (controller != null) {
                    controller.addListener(new PlaybackStateListener(activity));
                }
                if (activity.resumePending) {
                    String homeUrl = TabManager.getInstance().settings.srcUrl;
                    // Playback is prepared only when resumePending is set and homeUrl is neither
                    // null nor blank.
                    if (homeUrl != null && !StringUtils.isBlank(homeUrl)) {
                        activity.preparePlayback();
                    }
                }
            }
            case 0 -> {
                // All work is skipped once the activity is destroyed, before any view or fragment
                // is touched.
                if (activity.isDestroyed()) return;
                CarouselCalculator calculator = activity.buildPreviewSpaces();
                WebStack stack = activity.webStack;
                if (stack == null) {
                    Checks.throwUninitialized("webStack");
                    throw null;
                }
                app.browser.tab2.PageTab panel = stack.getBrowserFragment();
                ((ExtensionPageBinding) panel.binding).previewCard.setScaleX(1f);
                ((ExtensionPageBinding) panel.binding).previewCard.setScaleY(1f);
                ((ExtensionPageBinding) panel.binding).previewCard.setRadius(0f);
                // After scale 1 and radius 0, the card leaves contentLayout and its bottom margin
                // goes back to 0, the reverse of the 100dp set when a preview is opened.
                ExtensionPageBinding binding = (ExtensionPageBinding) panel.binding;
                binding.contentLayout.removeView(binding.previewCard);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ((ExtensionPageBinding) panel.binding).previewCard.getLayoutParams();
                params.bottomMargin = 0;
                ((ExtensionPageBinding) panel.binding).previewCard.setLayoutParams(params);
                ActivityBrowserBinding space = (ActivityBrowserBinding) activity.getBinding();
                ArrayList tabs = calculator.tabs;
                WebStack wst = activity.webStack;
                if (wst == null) {
                    Checks.throwUninitialized("webStack");
                    throw null;
                }
                CardView card = wst.getBrowserFragment().getCardView();
                space.spaceLayout.populate(tabs, calculator, card, true);
                ActivityBrowserBinding layout = (ActivityBrowserBinding) activity.getBinding();
                // Shifts the carousel up by 34.44dp, converted with the system display density. At
                // density 3 that is about -103.3px.
                float offset = -34.44f * Resources.getSystem().getDisplayMetrics().density;
                layout.spaceLayout.setY(offset);
                ((ActivityBrowserBinding) activity.getBinding()).spaceLayout.setVisibility(View.VISIBLE);
                ((ActivityBrowserBinding) activity.getBinding()).overlayView.setVisibility(View.VISIBLE);
            }
            default -> {
                ((ActivityBrowserBinding) activity.getBinding()).dimView.setVisibility(View.GONE);
                ((ActivityBrowserBinding) activity.getBinding()).overlayView.setVisibility(View.GONE);
            }
        }
    }
}
