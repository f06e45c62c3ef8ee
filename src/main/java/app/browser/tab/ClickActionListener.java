/*
 * Click handler for SearchFragment views whose behaviour is fixed by the integer given at
 * construction. Action 0 takes the inline suggestion into the search box, and every other value
 * closes the host activity without a transition animation.
 */
package app.browser.tab;

import android.view.View;

import databinding.FragmentSearchBinding;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * Selector read on each click: 0 accepts the suggestion, and any other value finishes the
     * activity.
     */
    public final int action;
    public final SearchFragment host;

    public ClickActionListener(SearchFragment searchFragment, int i) {
        this.action = i;
        this.host = searchFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        SearchFragment searchFragment = this.host;
        switch (i) {
            // The watcher is detached around setText so this programmatic change does not reach
            // it. The selection covers only the appended text: for query "goo" and suggestion
            // "gle" it spans 3..6, so the next keystroke replaces the suggestion.
            case 0:
                // Accept the inline suggestion and select its appended part.
                ((FragmentSearchBinding) searchFragment.binding).searchInput.removeTextChangedListener(searchFragment.textWatcher);
                ((FragmentSearchBinding) searchFragment.binding).searchInput.setText(searchFragment.query + ((String) searchFragment.suggestionPanel.suggestion));
                ((FragmentSearchBinding) searchFragment.binding).searchInput.setSelection(searchFragment.query.length(), searchFragment.query.length() + ((String) searchFragment.suggestionPanel.suggestion).length());
                ((FragmentSearchBinding) searchFragment.binding).searchInput.addTextChangedListener(searchFragment.textWatcher);
                // The panel is refreshed only after the box holds the combined text and the
                // watcher is back in place.
                searchFragment.suggestionPanel.refresh();
                return;
            default:
                // Calling overridePendingTransition(0, 0) right after finish() makes the activity
                // close with no animation.
                searchFragment.requireActivity().finish();
                searchFragment.requireActivity().overridePendingTransition(0, 0);
                return;
        }
    }
}
