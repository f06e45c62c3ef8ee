/*
 * Applies window insets to a search view. One path pads the view `g` from its initial padding plus
 * the system side insets, and the other hands the insets to `SearchView.e`.
 */
package app.search;

import app.view.WindowInsetsListener;
import app.view.WindowInsetsCompat;

import android.view.View;

import com.google.android.material.search.SearchView;

import app.insets.PaddingInsetsListener;
import app.insets.ViewLayoutUtils;

import app.padding.InitialPadding;

public final class SearchViewInsetsListener implements PaddingInsetsListener, WindowInsetsListener {
    public final SearchView searchView;

    public SearchViewInsetsListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public WindowInsetsCompat applyPadding(View view, WindowInsetsCompat windowInsetsCompat, InitialPadding padding) {
        View view2 = this.searchView.g;
        boolean rtl = ViewLayoutUtils.isLayoutRtl(view2);
        // Padding is rebuilt from the initial values each call. In right-to-left layouts the start
        // and end paddings swap sides before the left and right insets are added, so start 8, end
        // 4 and a left inset of 20 gives a left padding of 24.
        view2.setPadding((rtl ? padding.end : padding.start) + windowInsetsCompat.getSystemWindowInsetLeft(), padding.top, (rtl ? padding.start : padding.end) + windowInsetsCompat.getSystemWindowInsetRight(), padding.bottom);
        return windowInsetsCompat;
    }

    @Override
    public WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        SearchView.e(this.searchView, windowInsetsCompat);
        return windowInsetsCompat;
    }
}
