/*
 * Page listener that show sets as the root's view-created hook and popWithAnimation sets as the
 * removed page's destroy hook. On attach it reports events 9 then 2 and animates the background
 * from a 0 radius to the page's radius, with no animation when that radius is 0. It then runs the
 * page's before and after hooks. On destroy it lets the stack accept transitions again.
 */
package app.sheet;

public final class TransitionCallback implements PageAttachListener, PageDestroyListener {

    public final PageStackController stack;

    public TransitionCallback(PageStackController stack) {
        this.stack = stack;
    }

    @Override
    public void onPageAttached(SheetPage page) {
        PageStackController stack = this.stack;
        PageEventListener listener = stack.listener;
        if (listener != null) {
            listener.onPageEvent(page, 9);
            listener.onPageEvent(page, 2);
        }

        stack.animateBackground(
                0,
                page.getCornerRadiusDp(),
                page.getHeightDp(),
                page.getBackgroundColor(),
                page.getCornerRadiusDp() == 0
        );

        page.onBeforeTransition();
        page.onAfterTransition();
    }

    @Override
    public void onDestroyed() {
        // Until this runs, push, pop and popWithAnimation return at once.
        stack.transitioning = false;
    }
}
