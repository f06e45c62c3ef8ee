/*
 * A full-screen, swipeable sheet page that runs find-in-page on the current browser tab.
 * createViewBinding builds the search bar views, and onInit creates the text watcher and the
 * input's touch and editor listeners. setupViews connects the current tab's WebView to a
 * FindResultListener and wires the close, previous and next buttons. onDestroy detaches the find
 * listener from the tab again, and dismissFind pops this page off its sheet stack with an
 * animation.
 */
package app.findbar;

import com.zennodor.stay.R;
import app.databinding.SearchBarBinding;

import app.click.DispatchingTouchListener;
import app.click.SearchTextWatcher;

import app.browser.tab.WebStack;
import app.browser.tab.BrowserPanel;
import app.browser.tab.EditorActionHandler;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.browser.tab2.PageTab;

import app.sheet.BindingSheetPage;

import androidx.viewbinding.ViewBinding;

import app.web.ViewUtils;

public class SearchDebounceHolder extends BindingSheetPage<SearchBarBinding> {
    public WebStack controller;
    /**
     * Uses the no-argument constructor, so it binds to the Looper of the thread that constructs
     * the page.
     */
    public final Handler handler = new Handler();
    /** The find-as-you-type search posted by the text watcher (SearchTextWatcher kind 2), 500 ms after the last edit. */
    public app.browser.tab.DeferredTask pendingTask;
    public SearchTextWatcher textWatcher;
    public String query = "";
    /** The text last submitted with the keyboard's search action (EditorActionHandler kind 1). */
    public String lastText = "";

    // Inflates the find bar layout and binds its views
    @Override
    public final ViewBinding createViewBinding(ViewGroup viewGroup) {
        View inflate = getLayoutInflater().inflate(R.layout.find_bar, viewGroup, false);
        // i always holds the ID of the view being looked up, so when a lookup returns null the
        // exception below names exactly that view.
        int i = R.id.query_input;
        EditText editText = (EditText) android.support.v4.media.session.b_2.n(inflate, i);
        if (editText != null) {
            i = R.id.clear_icon;
            ImageView imageView = (ImageView) android.support.v4.media.session.b_2.n(inflate, i);
            if (imageView != null) {
                i = R.id.next_button;
                ImageView imageView2 = (ImageView) android.support.v4.media.session.b_2.n(inflate, i);
                if (imageView2 != null) {
                    i = R.id.previous_button;
                    ImageView imageView3 = (ImageView) android.support.v4.media.session.b_2.n(inflate, i);
                    if (imageView3 != null) {
                        i = R.id.match_count;
                        TextView textView = (TextView) android.support.v4.media.session.b_2.n(inflate, i);
                        if (textView != null) {
                            // All five views were found. The root is cast to ConstraintLayout, so
                            // the inflated layout's root must be one.
                            return new SearchBarBinding((ConstraintLayout) inflate, editText, imageView, imageView2, imageView3, textView);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the failing ID into a
        // readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onInit() {
        super.onInit();
        // Created here because setupViews attaches it to the input. If setupViews ran first, a
        // null watcher would be added.
        this.textWatcher = new SearchTextWatcher(2, this);
        ((SearchBarBinding) this.binding).searchInput.setOnTouchListener(new DispatchingTouchListener(2, this));
        ((SearchBarBinding) this.binding).searchInput.setOnEditorActionListener(new EditorActionHandler(1, this));
    }

    public final boolean isFullscreen() {
        return true;
    }

    @Override
    public final boolean isSwipeable() {
        return true;
    }

    public final int getTargetHeight() {
        // Portrait always uses 430 dp; landscape uses getMaxWidthDp instead.
        return ViewUtils.isLandscape(requireContext()) ? getMaxWidthDp() : 430;
    }

    @Override
    public final int getHeightDp() {
        // The same 120 is the collapsed height that SearchBarClickListener subtracts from
        // getTargetHeight when it expands the sheet.
        return 120;
    }

    @Override
    public final void setupViews() {
        onInit();
        ViewUtils.requestFocusDelayed(((SearchBarBinding) this.binding).searchInput);
        // The tab is read once here. The find listener and both navigation listeners keep this
        // tab, so switching tabs later does not retarget them.
        PageTab tab = ((BrowserPanel) getStack()).fragment.getCurrentTab();
        if (tab != null) {
            tab.getWebView().setFindListener(new FindResultListener(this));
        }
        ((SearchBarBinding) this.binding).searchInput.addTextChangedListener(this.textWatcher);
        ((SearchBarBinding) this.binding).closeButton.setOnClickListener(new SearchBarClickListener(this, 0));
        ((SearchBarBinding) this.binding).previousButton.setOnClickListener(new FindNavClickListener(tab, 0));
        ((SearchBarBinding) this.binding).nextButton.setOnClickListener(new FindNavClickListener(tab, 1));
    }

    @Override
    public final void onDestroy() {
        BrowserPanel panel = (BrowserPanel) getStack();
        // getStack can return null by the time the page is destroyed, so the tab lookup is skipped
        // in that case.
        if (panel != null) {
            PageTab tab = panel.fragment.getCurrentTab();
            if (tab != null) {
                // Detaching before super.onDestroy stops the WebView from delivering results to a
                // FindResultListener that still points at this page's binding.
                tab.getWebView().setFindListener(null);
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        getStack().popWithAnimation();
    }
}
