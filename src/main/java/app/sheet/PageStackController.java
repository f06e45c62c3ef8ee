/*
 * Keeps an ordered stack of sheet pages hosted as fragments in one container. It also drives the
 * container's height and rounded background as pages are pushed, popped or dismissed. The root
 * page is entered at construction, push appends pages, and the pop methods remove them. Each
 * transition reports numbered steps to the optional PageEventListener. A transitioning flag blocks
 * push, pop and popWithAnimation while one runs. This class only ever sets that flag;
 * TransitionCallback.onDestroyed is one listener that clears it.
 */
package app.sheet;

import app.animation.ValueUpdateListener;
import app.browser.tab.BrowserFragment;
import app.browser.tab.DismissCallback;
import app.callback.MessageCallback;
import app.transition.PushTransitionCallback;
import app.ui.dialog.DialogLauncher;
import app.view.AnimationUpdater;
import app.web.ViewUtils;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.fragment.app.a_2;
import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class PageStackController {

    public final Activity activity;
    public final FragmentManager fragmentManager;
    /**
     * Ordered bottom to top: index 0 is rootPage from construction, push appends, and
     * getPreviousPage relies on that order.
     */
    public final ArrayList<SheetPage> pages;

    /**
     * May be null; the layout helpers and animateBackground then do nothing, and push and show
     * place the page with id 0.
     */
    public FrameLayout container;
    public final BindingSheetPage rootPage;
    public final PageEventListener listener;

    /**
     * Set by push, pop and popWithAnimation; nothing in this class resets it.
     */
    public boolean transitioning = false;

    public PageStackController(
            Activity activity,
            FragmentManager fragmentManager,
            FrameLayout container,
            BindingSheetPage rootPage,
            PageEventListener listener
    ) {

        this.pages = new ArrayList<>();
        // Held weakly, this back reference lets the root page resolve getStack without keeping the
        // controller reachable.
        rootPage.stackRef = new WeakReference<>(this);
        this.rootPage = rootPage;
        pages.add(rootPage);
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.container = container;
        this.listener = listener;
    }

    // -------------------------------------------------------------------------
    // Container Layout helpers
    // -------------------------------------------------------------------------

    public final int adjustBottomMargin(int delta, int min) {
        // Clamps bottomMargin + delta into [min, 0], so min should be zero or negative. For
        // example, margin -10, delta -30 and min -50 give -40, while delta +20 would give 10 and
        // clamp to 0. The layout params must be MarginLayoutParams, and 0 is also returned when
        // there is no container.
        if (container != null) {
            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) container.getLayoutParams();
            layoutParams.bottomMargin = Math.min(
                    0,
                    Math.max(layoutParams.bottomMargin + delta, min)
            );
            container.setLayoutParams(layoutParams);
            return layoutParams.bottomMargin;
        }
        return 0;
    }

    /**
     * Clamps height + delta into [minHeight, maxHeight] and returns the result, which
     * SheetPage.onSwipeDown compares with minHeight to decide on popping. For example, height 500,
     * delta -120 and range 300..800 give 380. After expand the stored height is MATCH_PARENT (-1),
     * so the next call starts from -1 rather than the measured height.
     */
    public final int adjustHeight(int delta, int minHeight, int maxHeight) {
        if (container != null) {
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            layoutParams.height = Math.min(
                    maxHeight,
                    Math.max(minHeight, layoutParams.height + delta)
            );
            container.setLayoutParams(layoutParams);
            return layoutParams.height;
        }
        return 0;
    }

    // -------------------------------------------------------------------------
    // Dismiss entire stack
    // -------------------------------------------------------------------------

    public void dismiss() {

        // Every page is told to prepare before any is handed to the transaction.
        for (SheetPage page : pages) {
            page.onPrepareTransition();
        }

        FragmentManager fm = fragmentManager;

        // When the FragmentManager is destroyed no transaction is built and pages keeps all its
        // entries; the container is still hidden below.
        if (!fm.isDestroyed()) {
            a_2 transaction = new a_2(fm);
            // Repeatedly taking index 1 hands over every page above the root and leaves pages
            // holding only rootPage.
            while (1 < pages.size()) {
                transaction.h(pages.get(1));
                pages.remove(1);
            }
            transaction.h(rootPage);
            transaction.d(true);
        }

        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    public void dismiss(DismissCallback callback) {
        dismiss();
        // The callback receives null after dismiss has run.
        if (callback != null) callback.onReceiveValue(null);
    }

    // Closes the top page; pop already dismisses the whole stack when only the root page is left.
    public final void close(DismissCallback callback) {
        pop(callback);
    }

    public final void close() {
        close(null);
    }

    public final void pop() {
        pop(null);
    }

    /**
     * Switches the container to MATCH_PARENT height at once, with no animation.
     */
    public final void expand() {
        if (container != null) {
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            container.setLayoutParams(layoutParams);
        }
    }

    // -------------------------------------------------------------------------
    // Lookup
    // -------------------------------------------------------------------------

    public final SheetPage getTopPage() {
        return (SheetPage) io.zensatix.m3u8.model.a_2.g(1, pages);
    }

    public final SheetPage findPage(Class clazz) {
        // Returns the first matching page counting from the bottom, or null when none is an
        // instance of clazz.
        for (SheetPage page : pages) {
            if (clazz.isInstance(page)) {
                return page;
            }
        }
        return null;
    }

    // -------------------------------------------------------------------------
    // Pop
    // -------------------------------------------------------------------------

    public final void pop(DismissCallback callback) {

        // Runs before the transitioning guard, so a stack reduced to its root is dismissed and the
        // callback answered even mid-transition.
        if (pages.size() == 1 && pages.contains(rootPage)) {
            dismiss();
            if (callback != null) callback.onReceiveValue(null);
            return;
        }

        // A pop during a running transition returns at once without calling the callback.
        if (transitioning) return;
        transitioning = true;

        SheetPage previous = null;
        SheetPage current;

        // previous is taken after the removal and stays null if the list emptied.
        synchronized (pages) {
            current = getTopPage();
            pages.remove(current);
            if (pages.size() > 0) {
                previous = getTopPage();
            }
        }

        // Event order: previous gets 3, the removed page gets 7 then 8, and previous gets 4 after
        // its background is set up.
        if (listener != null) {
            if (previous != null) {
                listener.onPageEvent(previous, 3);
            }
            listener.onPageEvent(current, 7);
            listener.onPageEvent(current, 8);
        }

        // Installed before the removal so the page's onDestroy reaches a MessageCallback built
        // with this controller and the caller's callback.
        current.destroyListener = new MessageCallback(this, 7, callback);
        current.toString();
        // Hidden at once, independent of when the transaction runs.
        current.binding.getRoot().setVisibility(View.GONE);
        current.onPrepareTransition();

        // True when both pages share a corner radius; animateBackground then sets the new
        // background without animating the corners.
        boolean cornerFits = previous != null
                && previous.getCornerRadiusDp() == current.getCornerRadiusDp();

        FragmentManager fm = fragmentManager;
        a_2 transaction = new a_2(fm);
        transaction.o = true;
        transaction.h(current);
        transaction.d(true);

        if (previous != null) {
            previous.binding.getRoot().setVisibility(View.VISIBLE);

            // getBackgroundColor reads getContext(), so the background is rebuilt only for a page
            // that still has a context.
            if (previous.getContext() != null) {
                animateBackground(
                        current.getCornerRadiusDp(),
                        previous.getCornerRadiusDp(),
                        previous.getHeightDp(),
                        previous.getBackgroundColor(),
                        cornerFits
                );
            }

            if (listener != null) {
                listener.onPageEvent(previous, 4);
            }
            previous.onAfterTransition();
        }
    }

    /**
     * Unlike pop, there is no root-only check here, and pages below the top are removed as well,
     * down to the nearest BrowserFragment. All removed pages go into one transaction that ends
     * with current. Current's destroy then clears transitioning through TransitionCallback.
     */
    public final void popWithAnimation() {

        if (transitioning) return;
        transitioning = true;

        ArrayList<SheetPage> popped = new ArrayList<>();
        SheetPage previous = null;
        SheetPage current;

        synchronized (pages) {
            current = getTopPage();
            pages.remove(current);

            // Walks down from the new top, hiding, collecting and removing each page that is not a
            // BrowserFragment, and stops at the first one that is; previous then comes from
            // getTopPage. For example, in [root, F, A, B] with F a BrowserFragment, B is current,
            // A is removed and the walk stops at F. Iterating downward keeps lower indexes valid
            // as entries are removed.
            for (int i = pages.size() - 1; i >= 0; i--) {
                if (BrowserFragment.class.isInstance(pages.get(i))) {
                    previous = getTopPage();
                    break;
                }

                SheetPage pageAtI = pages.get(i);
                pageAtI.binding.getRoot().setVisibility(View.GONE);
                popped.add(pageAtI);
                pages.remove(i);
            }
        }

        if (listener != null) {
            if (previous != null) {
                listener.onPageEvent(previous, 3);
            }
            listener.onPageEvent(current, 7);
            listener.onPageEvent(current, 8);
        }

        current.destroyListener = new TransitionCallback(this);
        current.toString();
        current.binding.getRoot().setVisibility(View.GONE);
        current.onPrepareTransition();

        boolean cornerFits = previous != null
                && previous.getCornerRadiusDp() == current.getCornerRadiusDp();

        FragmentManager fm = fragmentManager;
        a_2 transaction = new a_2(fm);
        transaction.b = com.zennodor.stay.R.anim.page_enter;
        transaction.c = com.zennodor.stay.R.anim.page_exit;
        transaction.d = com.zennodor.stay.R.anim.page_exit;
        transaction.e = com.zennodor.stay.R.anim.page_enter;

        // Collected pages are handed over top-most first, and current goes last.
        while (popped.size() > 0) {
            SheetPage host = popped.get(0);
            transaction.h(host);
            popped.remove(host);
        }

        transaction.h(current);
        transaction.d(true);

        // Without a BrowserFragment below, previous is null and no page is revealed or resized.
        if (previous != null) {
            previous.binding.getRoot().setVisibility(View.VISIBLE);

            animateBackground(
                    current.getCornerRadiusDp(),
                    previous.getCornerRadiusDp(),
                    previous.getHeightDp(),
                    previous.getBackgroundColor(),
                    cornerFits
            );

            if (listener != null) {
                listener.onPageEvent(previous, 4);
            }
            previous.onAfterTransition();
        }
    }

    // -------------------------------------------------------------------------
    // Navigation helpers
    // -------------------------------------------------------------------------

    public final SheetPage getPreviousPage(SheetPage page) {
        // Matches by equals and returns the entry just below; null when page is the bottom entry
        // or not in the stack. For example, in [root, A, B], B gives A and root gives null.
        for (int i = 0; i < pages.size(); i++) {
            if (page.equals(pages.get(i))) {
                if (i == 0) return null;
                return pages.get(i - 1);
            }
        }
        return null;
    }

    // -------------------------------------------------------------------------
    // Push
    // -------------------------------------------------------------------------

    public void push(BindingSheetPage page) {

        // Ignored while a transition runs; the page is then neither attached nor added to pages.
        if (transitioning) return;
        transitioning = true;

        // Set before the transaction so the page can resolve getStack from then on.
        page.stackRef = new WeakReference<>(this);

        // Read before the new page is appended, so this is the page being covered.
        SheetPage previous = getTopPage();

        if (listener != null) {
            listener.onPageEvent(page, 1);
            listener.onPageEvent(previous, 5);
        }

        page.toString();
        page.toString();
        previous.onPrepareTransition();

        boolean cornerFits = page.getCornerRadiusDp()
                == previous.getCornerRadiusDp();

        // Run from the new page's onViewCreated, carrying whether the two corner radii match.
        page.viewCreatedListener = new PushTransitionCallback(
                cornerFits, this, previous, page
        );

        FragmentManager fm = fragmentManager;
        a_2 transaction = new a_2(fm);
        transaction.o = true;

        int containerId = 0;
        if (container != null) containerId = container.getId();
        transaction.f(containerId, page, null, 1);

        // Appended after the transaction is set up; later pops follow this list, not the fragment
        // order.
        pages.add(page);

        // DialogLauncher subclasses end the transaction with e(), all others with d(true); show
        // uses the same split.
        if (this instanceof DialogLauncher) {
            transaction.e();
        } else {
            transaction.d(true);
        }
    }

    // -------------------------------------------------------------------------
    // Background animation
    // -------------------------------------------------------------------------

    public final void animateBackground(
            int oldRadius,
            int newRadius,
            int heightDp,
            int backgroundColor,
            boolean skipAnimation
    ) {
        // No container means neither the corners nor the height change.
        if (container == null) return;

        int oldRadiusPx = ViewUtils.dpToPx(oldRadius);
        int newRadiusPx = ViewUtils.dpToPx(newRadius);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(backgroundColor);

        // Equal pixel radii, or skipAnimation, set the final shape at once.
        if (skipAnimation || oldRadiusPx == newRadiusPx) {
            // GradientDrawable reads radii in pairs for top-left, top-right, bottom-right and
            // bottom-left, so only the top corners are rounded.
            float[] radii = new float[8];

            radii[0] = newRadiusPx;
            radii[1] = newRadiusPx;

            radii[2] = newRadiusPx;
            radii[3] = newRadiusPx;

            radii[4] = 0;
            radii[5] = 0;

            radii[6] = 0;
            radii[7] = 0;

            drawable.setCornerRadii(radii);
            container.setBackground(drawable);

        } else {

            // Goes from the old radius to the new over 300 ms, each frame handed to an
            // AnimationUpdater holding this drawable.
            ValueAnimator alphaAnimator = ValueAnimator.ofInt(
                    oldRadiusPx,
                    newRadiusPx
            );

            alphaAnimator.setDuration(300);
            alphaAnimator.setInterpolator(new DecelerateInterpolator());
            alphaAnimator.addUpdateListener(
                    new AnimationUpdater(this, 2, drawable)
            );

            alphaAnimator.start();
        }

        // A heightDp of 0, the SheetPage default, leaves the height alone.
        if (heightDp > 0) {
            // Animate the container from its measured height to the new height.
            int convertedHeight = ViewUtils.dpToPx(heightDp);

            // Starts from the measured height, not the layout-param height, so it begins from what
            // is on screen even when the params say MATCH_PARENT.
            ValueAnimator heightAnimator = ValueAnimator.ofInt(
                    new int[]{container.getMeasuredHeight(), convertedHeight}
            );

            heightAnimator.setDuration(600);
            heightAnimator.setInterpolator(new DecelerateInterpolator(2.5f));
            heightAnimator.addUpdateListener(new ValueUpdateListener(1, this));
            heightAnimator.start();

        }
    }

    // -------------------------------------------------------------------------
    // Show
    // -------------------------------------------------------------------------

    public void show() {
        // With no pages nothing is shown.
        if (pages.isEmpty()) return;

        if (container != null
                && container.getVisibility() == View.GONE) {
            container.setVisibility(View.VISIBLE);
        }

        SheetPage page = rootPage;
        PageEventListener listener = this.listener;

        if (listener != null) {
            listener.onPageEvent(page, 1);
        }

        // Set before the attached check, so it is replaced even when the root is already a
        // fragment and nothing else happens.
        page.viewCreatedListener = new TransitionCallback(this);

        FragmentManager fm = fragmentManager;
        // A root already known to the FragmentManager is not added again, so repeated calls only
        // re-show the container and repeat event 1.
        if (fm.getFragments().contains(page)) return;

        a_2 transaction = new a_2(fm);
        transaction.o = true;

        int containerId = 0;
        if (container != null) containerId = container.getId();
        transaction.f(containerId, page, null, 1);

        if (this instanceof DialogLauncher) {
            transaction.e();
        } else {
            transaction.d(true);
        }
    }
}
