package app.transition;

import android.view.View;

import app.sheet.PageAttachListener;
import app.sheet.PageDestroyListener;
import app.sheet.PageEventListener;
import app.sheet.PageStackController;
import app.sheet.SheetPage;

/**
 * Finishes pushing a page once its view is attached: the page below is hidden, the sheet's
 * background and height move to the new page's (without animating the corners when both pages
 * share their radius), and the stack accepts transitions again when the page goes away.
 */
public final class PushTransitionCallback implements PageAttachListener, PageDestroyListener {
    public final boolean cornerFits;
    public final PageStackController stack;
    public final SheetPage previous;
    public final SheetPage page;

    public PushTransitionCallback(boolean cornerFits, PageStackController stack, SheetPage previous, SheetPage page) {
        this.cornerFits = cornerFits;
        this.stack = stack;
        this.previous = previous;
        this.page = page;
    }

    @Override
    public void onPageAttached(SheetPage attached) {
        PageEventListener listener = stack.listener;
        if (listener != null) {
            listener.onPageEvent(attached, 9);
            listener.onPageEvent(attached, 2);
        }
        if (previous.binding != null) {
            previous.binding.getRoot().setVisibility(View.GONE);
        }
        stack.animateBackground(previous.getCornerRadiusDp(), attached.getCornerRadiusDp(), attached.getHeightDp(),
                attached.getBackgroundColor(), cornerFits);
        attached.destroyListener = this;
        stack.transitioning = false;
        attached.onBeforeTransition();
        attached.onAfterTransition();
    }

    @Override
    public void onDestroyed() {
        stack.transitioning = false;
    }
}
