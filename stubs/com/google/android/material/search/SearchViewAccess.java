// Stand-in for package-private members of Material's SearchView (k = clearButton, isAdjustNothingSoftInputMode)
// that its own listeners use: hands on to the real SearchView.
package com.google.android.material.search;

import android.view.View;

public final class SearchViewAccess {
    private SearchViewAccess() {
    }

    /** SearchView.clearButton. */
    public static View k(SearchView searchView) {
        return searchView.clearButton;
    }

    /** SearchView.isAdjustNothingSoftInputMode(). */
    public static boolean isAdjustNothingSoftInputMode(SearchView searchView) {
        return searchView.isAdjustNothingSoftInputMode();
    }
}
