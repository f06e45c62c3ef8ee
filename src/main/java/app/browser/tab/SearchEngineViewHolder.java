/*
 * Row holder that keeps the SearchEngine last bound to it by the adapter.
 */
package app.browser.tab;

import android.view.View;

import app.settings.SearchEngine;

public final class SearchEngineViewHolder extends x2.W_2 {
    public SearchEngine engine;

    public SearchEngineViewHolder(View view) {
        super(view);
    }
}
