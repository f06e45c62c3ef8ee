/*
 * Runs queued focus and keyboard work for a search view, chosen by `kind`. Kind 0 focuses the text
 * field and shows the keyboard, kind 1 moves focus away and hides it, and the other kinds call
 * `k()` or `i()`. When `z` is set the insets controller drives the keyboard, falling back to the
 * input method manager when none is available.
 */
package app.search;

import app.content.SystemServices;

import app.view.InsetsController;
import app.view.ViewCompat2;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.search.SearchView;

public final class SearchViewRunnable implements Runnable {
    public final int kind;
    public final SearchView searchView;

    public SearchViewRunnable(SearchView searchView, int i) {
        this.kind = i;
        this.searchView = searchView;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                SearchView searchView = this.searchView;
                View editText = searchView.j;
                // The focus accessibility event (8) is sent only if the field actually took focus.
                if (editText.requestFocus()) {
                    editText.sendAccessibilityEvent(8);
                }
                if (searchView.z) {
                    InsetsController controller = ViewCompat2.getInsetsController(editText);
                    if (controller != null) {
                        controller.impl.showIme();
                        return;
                    }
                }
                // Reached when `z` is off or no insets controller exists; flag 1 requests an
                // implicit show.
                SystemServices.getSystemService(editText.getContext(), InputMethodManager.class).showSoftInput(editText, 1);
                return;
            case 1:
                SearchView searchView2 = this.searchView;
                View editText2 = searchView2.j;
                editText2.clearFocus();
                // Focus moves to `t` when present so it leaves the text field for a known view.
                View view = searchView2.t;
                if (view != null) {
                    view.requestFocus();
                }
                if (searchView2.z) {
                    InsetsController controller2 = ViewCompat2.getInsetsController(editText2);
                    if (controller2 != null) {
                        controller2.impl.hideIme();
                        return;
                    }
                }
                InputMethodManager inputMethodManager2 = SystemServices.getSystemService(editText2.getContext(), InputMethodManager.class);
                if (inputMethodManager2 != null) {
                    inputMethodManager2.hideSoftInputFromWindow(editText2.getWindowToken(), 0);
                }
                return;
            case 2:
                this.searchView.k();
                return;
            default:
                this.searchView.i();
                return;
        }
    }
}
