package app.ui.dialog;

import account.user.UserSession;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.bookmarks.BookmarkDao;
import app.bookmarks.FolderEntry;
import app.download.adapter.DownloadListAdapter;
import app.sheet.BindingSheetPage;
import binding.AppListBinding;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;
import db.Database;
import app.storage.DatabaseProvider;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the bookmark folder entries as a selectable list; the title shows how many items were passed in.
 */
public final class AppListFragment extends BindingSheetPage<AppListBinding> {

    /** Entry picked from the list. */
    public FolderEntry selectedEntry;

    /** Items provided by the caller before the modal is shown. */
    public final List apps;

    /**
     * @param apps items whose count is shown in the title
     */
    public AppListFragment(List apps) {
        this.apps = apps;
    }

    /** Inflates the layout and binds its required child views. */
    @Override
    public final ViewBinding createBinding(ViewGroup container) {
        View view = getLayoutInflater().inflate(R.layout.sheet_app_list, container, false);
        int id = R.id.nav;
        ModalNavigationLayout navigation = (ModalNavigationLayout) android.support.v4.media.session.b_2.n(view,
                R.id.nav);
        if (navigation != null) {
            id = R.id.item_list;
            RecyclerView recyclerView = (RecyclerView) android.support.v4.media.session.b_2.n(view, R.id.item_list);
            if (recyclerView != null) {
                id = R.id.primary_button;
                TextView actionView = (TextView) android.support.v4.media.session.b_2.n(view, R.id.primary_button);
                if (actionView != null) {
                    return new AppListBinding((LinearLayout) view, navigation, recyclerView, actionView);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final int getHeightDp() {
        return 460;
    }

    /**
     * Load the folder entries of the current user into the list and wire the close and action buttons.
     */
    @Override
    public final void onViewReady() {
        super.onViewReady();
        getBinding().navigation.setTitle(getString(R.string.apps_section_title, apps.size()));
        getBinding().navigation.setOnCloseCallback(new BooleanResultCallback(8, this));

        Database db = DatabaseProvider.tabDb();
        final BookmarkDao bookmarkDao = new BookmarkDao(db);
        ArrayList list = bookmarkDao.getFolderTree(0, UserSession.getInstance().userId, "");
        db.close();
        DownloadListAdapter adapter = new DownloadListAdapter(this, list, new ResultHandler(this, 2));
        getBinding().recyclerView.setAdapter(adapter);

        getBinding().actionView.setOnClickListener(new ClickListener(4, this));
    }
}
