/*
 * Receives WebView find results and, once counting has finished, shows the match counter in the
 * search bar, or hides it when nothing matched.
 */
package app.findbar;

import app.databinding.SearchBarBinding;

import android.webkit.WebView;

public final class FindResultListener implements WebView.FindListener {
    public final SearchDebounceHolder fragment;

    public FindResultListener(SearchDebounceHolder fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFindResultReceived(int activeMatch, int matchCount, boolean isDoneCounting) {
        SearchDebounceHolder page = this.fragment;
        // Interim callbacks leave the label as it is. 0 is View.VISIBLE and 8 is View.GONE.
        // activeMatch is zero-based, so activeMatch 2 with matchCount 5 shows "3 of 5".
        if (isDoneCounting) {
            ((SearchBarBinding) page.binding).matchCount.setVisibility(matchCount > 0 ? 0 : 8);
            ((SearchBarBinding) page.binding).matchCount.setText((activeMatch + 1) + " of " + matchCount);
            return;
        }
        page.getClass();
    }
}
