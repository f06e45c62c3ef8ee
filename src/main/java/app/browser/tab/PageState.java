/*
 * Plain holder for a label and index with bookmark, history and tab data.
 */
package app.browser.tab;

import app.bookmarks.Bookmark;
import app.bookmarks.HistoryEntry;
import app.bookmarks.SyncTab;

public final class PageState {
    public String label;
    public Bookmark tabData;
    public HistoryEntry menuData;
    public SyncTab pageData;
    public int index;
}
