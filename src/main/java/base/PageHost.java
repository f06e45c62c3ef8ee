package base;

/**
 * The tab page that holds list pages (filters, bookmarks, opened tabs ...): a list page reaches it
 * as its {@code host} to show that a pull from the server is running, and to leave selection mode
 * after a batch action.
 */
public interface PageHost {

    void showLoading();

    void hideLoading();

    void setSelectionMode(boolean enabled);
}
