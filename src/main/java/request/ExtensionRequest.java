package request;

import android.view.View;
import android.widget.TextView;

import app.bookmarks.HistoryDao;

/**
 * The search page's inline completion (SearchFragment.suggestionPanel): the completion it offers
 * (suggestion, shown on clearButton inside root), and the history entry picked with it
 * (selectedText / selectedEntry), which the editor's Go key opens instead of the typed text.
 */
public final class ExtensionRequest {
    public final int kind;
    public View root;
    public HistoryDao historyDao;
    public TextView clearButton;
    public Object suggestion = "";
    public Object selectedText;
    public Object selectedEntry;

    public ExtensionRequest(int kind) {
        this.kind = kind;
    }

    /** The offered completion was taken into the input: it becomes the selection and is no longer offered. */
    public void refresh() {
        this.selectedText = this.suggestion;
        this.suggestion = "";
        if (this.clearButton != null) {
            this.clearButton.setVisibility(View.GONE);
        }
    }

    public void reset() {
        this.suggestion = "";
        this.selectedText = null;
        this.selectedEntry = null;
        if (this.clearButton != null) {
            this.clearButton.setVisibility(View.GONE);
        }
    }
}
