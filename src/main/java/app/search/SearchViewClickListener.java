/*
 * Handles click events for a search view, and chooses one of three actions by `kind`.
 */
package app.search;

import android.view.View;

import com.google.android.material.search.SearchView;

public final class SearchViewClickListener implements View.OnClickListener {
    public final int kind;
    public final SearchView searchView;

    public SearchViewClickListener(SearchView searchView, int i) {
        this.kind = i;
        this.searchView = searchView;
    }

    @Override
    public final void onClick(View view) {
        SearchView searchView = this.searchView;
        switch (this.kind) {
            // Kind 0 empties the text of `j` before calling `i()`; kind 1 calls `k()`.
            case 0:
                searchView.j.setText("");
                searchView.i();
                return;
            case 1:
                int i2 = SearchView.D_3;
                searchView.k();
                return;
            default:
                int i3 = SearchView.D_3;
                // The default kind calls `o.j()` only while the view is showing or shown, so
                // clicks during or after hiding do nothing.
                if (!searchView.B.equals(TransitionState.HIDDEN) && !searchView.B.equals(TransitionState.HIDING)) {
                    searchView.o.j();
                    return;
                }
                return;
        }
    }
}
