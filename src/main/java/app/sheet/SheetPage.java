/*
 * Base fragment for a page stacked by PageStackController, supplying its rounded top-corner
 * background, sizing hooks and the swipe logic that resizes the shared container. The controller
 * fills stackRef, destroyListener and viewCreatedListener before each transaction. onViewCreated
 * and onDestroy call those listeners, and that is how transitions advance. Drag and animation
 * listeners call onSwipeDown and onSwipeUp. These change the container height through the stack
 * and pop the page at the lower limit. edgeReached is shared with the listeners
 * setupScrollHandling installs. It is set once the sheet is fully raised over scrollable content
 * and cleared when that content returns to its top.
 */
package app.sheet;

import com.zennodor.stay.R;
import sheet.DragState;
import app.base.BaseViewModel;
import app.base.BaseViewModelFragment;
import androidx.viewbinding.ViewBinding;
import app.browser.tab.ExtensionsSheetFragment;
import app.click.ToolbarClickListener;
import listener.SheetDragListener;
import app.web.ViewUtils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennodor.stay.ui.widget.DraggableLinearLayout;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class SheetPage<VM extends BaseViewModel, VB extends ViewBinding> extends BaseViewModelFragment<VM, VB> {

    /**
     * Default top-corner radius from getCornerRadiusDp; a subclass returning 0 gets no background
     * drawable in initView.
     */
    private static final int SHEET_CORNER_WITH_ME_DP = 20;
    /**
     * Upper bound applied by getMaxWidthDp.
     */
    private static final int SHEET_MAX_WIDTH_DP = 350;

    /**
     * Weakly holds the owning PageStackController; getStack yields null before it is set or once
     * its referent is gone.
     */
    public WeakReference stackRef;
    public PageDestroyListener destroyListener;
    public PageAttachListener viewCreatedListener;

    /**
     * While true, swipes that start outside the top 60 dp strip are ignored so the scrollable
     * content handles them.
     */
    public boolean edgeReached;

    public SheetPage() {
        // Reads DragState's static state; the value itself is unused.
        int h = DragState.initialOffset;
    }

    /**
     * True when DragState.startY lies between 0 and the pixel size of 60 dp, inclusive; such drags
     * resize the sheet even while edgeReached is set.
     */
    public static boolean isWithinBounds(DragState job) {
        return job.startY >= 0 && job.startY <= ViewUtils.dpToPx(60);
    }

    // -------------------------------------------------------------------------
    // Lifecycle
    // -------------------------------------------------------------------------

    @Override
    public void initView() {
        binding.getRoot().setOnClickListener(new ToolbarClickListener(3));

        // The drawable is built only for a positive radius, with rounded top corners and square
        // bottom ones, matching PageStackController.animateBackground.
        if (getCornerRadiusDp() > 0) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setColor(getBackgroundColor());

            int radius = ViewUtils.dpToPx(getCornerRadiusDp());
            drawable.setCornerRadii(new float[]{
                    radius, radius,
                    radius, radius,
                    0, 0,
                    0, 0
            });

            binding.getRoot().setBackground(drawable);
        }
    }

    @Override
    public void onDestroy() {
        // Called before super.onDestroy; for example, TransitionCallback uses it to clear the
        // stack's transitioning flag.
        if (destroyListener != null) {
            destroyListener.onDestroyed();
        }
        super.onDestroy();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The listener runs after super, once the view exists.
        super.onViewCreated(view, savedInstanceState);
        if (viewCreatedListener != null) {
            viewCreatedListener.onPageAttached(this);
        }
    }

    public void onBackPressed() {}

    // -------------------------------------------------------------------------
    // Layout dimensions
    // -------------------------------------------------------------------------

    /**
     * Returns the available height converted to dp, capped at {@code SHEET_MAX_WIDTH_DP}.
     */
    public final int getMaxWidthDp() {
        // For example, 1400 px available at density 2 gives 700 dp, capped to 350, while 900 px at
        // density 3 gives 300. The cast truncates, and the system density is used rather than the
        // activity's.
        int availableHeight = getAvailableHeight();
        int minMarginPx = availableHeight;

        float density = Resources.getSystem().getDisplayMetrics().density;
        int maxWidthDp = (int) (minMarginPx / density);

        return Math.min(SHEET_MAX_WIDTH_DP, maxWidthDp);
    }

    public final int getAvailableHeight() {
        // requireActivity throws when the page is not attached; 65 dp is taken off the screen
        // height.
        Activity hostActivity = requireActivity();
        return ViewUtils.getScreenHeight(hostActivity) - ViewUtils.dpToPx(65);
    }

    // -------------------------------------------------------------------------
    // Layout dimensions
    // -------------------------------------------------------------------------

    /**
     * Returns the sheet height in dp; 0 leaves the container height unanimated.
     */
    public int getHeightDp() {
        return 0;
    }

    /**
     * Returns, in pixels, the smaller of the previous page's height and half of this page's
     * height, or this page's full height when there is no previous page.
     */
    public int getPeekHeight() {
        // Requires the page to be on a stack.
        SheetPage prev = getStack().getPreviousPage(this);
        // For example, a previous page at 200 dp and this page at 370 dp compare 200 dp with 185
        // dp (integer halving) and return the 185 dp value in pixels.
        if (prev != null) {
            int prevHeight = Math.min(
                    ViewUtils.dpToPx(prev.getHeightDp()),
                    ViewUtils.dpToPx(getHeightDp() / 2)
            );
            return prevHeight;
        }

        return ViewUtils.dpToPx((getHeightDp()));
    }

    // -------------------------------------------------------------------------
    // Appearance
    // -------------------------------------------------------------------------

    /**
     * Returns the radius of the sheet's top corners in dp.
     */
    public int getCornerRadiusDp() {
        return SHEET_CORNER_WITH_ME_DP;
    }

    public int getBackgroundColor() {
        int colorRes = R.color.sheet_background;
        // Needs a context; getContext is null when the page is not attached.
        return getContext().getColor(colorRes);
    }

    public boolean isOverlay() {
        // Subclasses may override; PermissionSheetPage returns true as well.
        return this instanceof ExtensionsSheetFragment;
    }

    public boolean isFloating() {
        return this instanceof ExtensionsSheetFragment;
    }

    /** Colour the browser gives the status bar while this page is on top. */
    public int getStatusBarColor() {
        return getBackgroundColor();
    }

    /** Page hooks some full-screen pages declare (PageTab, ReaderFragment, SuggestionView). */
    public int getPageType() {
        return 0;
    }

    public int getOffset() {
        return 0;
    }

    /** True when back is handed to the page (onBackPressed) instead of popping it. */
    public boolean isSwipeable() {
        return false;
    }

    // -------------------------------------------------------------------------
    // Stack hooks - override to react to transitions
    // -------------------------------------------------------------------------

    /** Called when a transition is about to hide or remove this page. */
    public void onPrepareTransition() {}

    /** Called once this page is the visible top page after a transition. */
    public void onAfterTransition() {}

    /** Called when the page's view has been attached by show(), before onAfterTransition. */
    public void onBeforeTransition() {}

    // -------------------------------------------------------------------------
    // Scrollable view detection
    // -------------------------------------------------------------------------

    /**
     * Returns the page's scrollable view, or {@code null} if it has none.
     */
    public View getScrollableView() {
        return null;
    }

    // -------------------------------------------------------------------------
    // Swipe handling
    // -------------------------------------------------------------------------

    public final void onSwipeDown(
            DragState job,
            int deltaDp,
            int minHeight,
            int maxHeight
    ) {
        // A drag is skipped only when edgeReached is set and the touch began outside the top
        // strip.
        boolean withinBounds = isWithinBounds(job);
        if (edgeReached && !withinBounds) return;

        PageStackController stack = getStack();
        // Downward movement shrinks the container, hence the negated delta.
        int newHeight = stack.adjustHeight(-deltaDp, minHeight, maxHeight);

        // Reaching the lower clamp pops this page: for example, height 350, delta 80 and min 300
        // give 300 and pop. The context check means a detached page does not pop.
        if (newHeight == minHeight && getContext() != null) {
            getStack().pop(null);
        }
    }

    public final void onSwipeUp(
            DragState job,
            int deltaDp,
            int minHeight,
            int maxHeight
    ) {
        boolean withinBounds = isWithinBounds(job);
        if (edgeReached && !withinBounds) return;

        PageStackController stack = getStack();
        // Upward movement grows the container by delta, clamped at maxHeight.
        int newHeight = stack.adjustHeight(deltaDp, minHeight, maxHeight);

        // Once the sheet is fully raised over content that can still scroll either way,
        // edgeReached hands later drags from below the top strip to that content.
        // ScrollStateListener or SheetEdgeEffect clears it.
        if (newHeight == maxHeight) {
            View scrollView = getScrollableView();
            boolean isScrollable = scrollView instanceof RecyclerView
                    || scrollView instanceof WebView
                    || scrollView instanceof ScrollView;
            if (isScrollable
                    && (getScrollableView().canScrollVertically(-1)
                    || getScrollableView().canScrollVertically(1))) {
                edgeReached = true;
            }
        }
    }

    public final PageStackController getStackController() {
        return getStack();
    }

    public final PageStackController getPageStack() {
        return getStack();
    }

    public final PageStackController getStack() {
        Reference ref = stackRef;
        // Null when stackRef was never set or its referent is gone; getStackController and
        // getPageStack return the same value.
        return ref == null ? null : (PageStackController) ref.get();
    }

    // -------------------------------------------------------------------------
    // Scroll setup
    // -------------------------------------------------------------------------

    public final void setupScrollHandling() {
        View root = binding.getRoot();
        // A DraggableLinearLayout root reports drags to a SheetDragListener bound to this page.
        if (root instanceof DraggableLinearLayout) {
            DraggableLinearLayout dropArea = (DraggableLinearLayout) root;
            dropArea.setOnDragUpdateListener(
                    new SheetDragListener(18, (BindingSheetPage) this)
            );
        }

        // One listener kind at most is installed, checked in the order RecyclerView, WebView,
        // ScrollView; other views get none. The casts require the page to extend BindingSheetPage.
        if (getScrollableView() != null) {
            View scrollableView = getScrollableView();

            if (scrollableView instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) scrollableView;
                recyclerView.setEdgeEffectFactory(
                        new SheetEdgeEffectFactory((BindingSheetPage) this)
                );
            } else {
                View maybeWebView = getScrollableView();
                if (maybeWebView instanceof WebView) {
                    WebView webView = (WebView) maybeWebView;
                    webView.setOnScrollChangeListener(
                            new ScrollStateListener((BindingSheetPage) this, 0)
                    );
                } else {
                    View maybeScrollView = getScrollableView();
                    if (maybeScrollView instanceof ScrollView) {
                        ScrollView scrollView = (ScrollView) maybeScrollView;
                        scrollView.setOnScrollChangeListener(
                                new ScrollStateListener((BindingSheetPage) this, 1)
                        );
                    }
                }
            }
        }
    }
}
