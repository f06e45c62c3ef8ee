package app.sheet;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Fragment of the recent-sites (history) list whose clear popup is app.capture.PopupDelegate kind 5; it holds the
 * list's view model and reloads the list once history was cleared.
 */
public class BookmarkFragment extends Fragment {
    public BookmarkAdapterHolder viewModel;
    /** Called on the main thread after history was cleared; the hosting list reloads through it. */
    public Runnable onHistoryCleared;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(BookmarkAdapterHolder.class);
    }

    /** Reloads the list after a clear. */
    public void reloadHistory() {
        if (onHistoryCleared != null) {
            onHistoryCleared.run();
        }
    }
}
