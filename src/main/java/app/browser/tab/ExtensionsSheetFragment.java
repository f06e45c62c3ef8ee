/*
 * A sheet page, titled with the extension string, that lists a bookmark folder tree read from the
 * tab database for the current user. Its binding is inflated by hand, and both required child
 * views are checked before use. The close button pops this page through ResultCallback, while back
 * expands the stack instead. When the view is created, the page hands the AddBookmarkToFolder
 * event name, itself and a CallbackHandler to EventBus.
 */
package app.browser.tab;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zennodor.stay.R;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;
import com.zennodor.stay.ui.widget.DraggableLinearLayout;
import com.zennodor.stay.util.Event;

import account.user.UserSession;
import app.bookmarks.Bookmark;
import app.bookmarks.BookmarkDao;
import app.handler.CallbackHandler;
import app.sheet.BindingSheetPage;
import app.web.EventBus;
import app.web.ViewUtils;
import app.storage.DatabaseProvider;
import databinding.FragmentExtensionsSheetBinding;
import db.Database;

public class ExtensionsSheetFragment extends BindingSheetPage<FragmentExtensionsSheetBinding> {
    public Bookmark filter;
    public String query;

    public ExtensionsSheetFragment() {}

    @Override
    public int getHeightDp() {
        // On wide screens the height is the maximum width value; otherwise the sheet is 350 dp
        // tall.
        return ViewUtils.isWideScreen(requireContext()) ? getMaxWidthDp() : 350;
    }

    @Override
    public View getScrollableView() {
        return getBinding().recyclerView;
    }

    @Override
    public void onBeforeTransition() {
        setupScrollHandling();
    }

    @Override
    public void onViewCreated3() {
        super.onViewCreated3();

        CellListAdapter adapter = new CellListAdapter(0);

        Database database = DatabaseProvider.tabDb();
        // The tree is read from root 0 with an empty third argument, and the database is closed as
        // soon as the tree is read. The adapter keeps the returned items.
        adapter.items = new BookmarkDao(database).getFolderTree(0, UserSession.getInstance().currentUserId, "");
        database.close();

        getBinding().recyclerView.setAdapter(adapter);

        getBinding().navigation.setTitle(getString(R.string.extension));

        // ResultCallback kind 0 pops only this page from the stack.
        getBinding().navigation.setOnCloseCallback(new ResultCallback(this, 0));

        EventBus.emitEvent(Event.AddBookmarkToFolder.getName(), this, new CallbackHandler(8, this));
    }

    @Override
    public void onBackPressed() {
        // Back expands the stack and does not pop this page.
        getStackController().expand();
    }

    @Override
    public androidx.viewbinding.ViewBinding onCreateContentView(ViewGroup viewGroup) {
        View newInstance = getLayoutInflater().inflate(R.layout.fragment_extensions_sheet, viewGroup, false);
        int id = R.id.extensions_sheet;
        // id holds the id being checked at each step, so the exception names the first required
        // view that came back null. For example, it reports rv_folder_tree when only the list is
        // absent.
        ModalNavigationLayout modalNavigationLayout = (ModalNavigationLayout) android.support.v4.media.session.b_2.n(newInstance, R.id.extensions_sheet);
        if (modalNavigationLayout != null) {
            id = R.id.rv_folder_tree;
            RecyclerView recyclerView = (RecyclerView) android.support.v4.media.session.b_2.n(newInstance, R.id.rv_folder_tree);
            if (recyclerView != null) {
                return new FragmentExtensionsSheetBinding((DraggableLinearLayout) newInstance, modalNavigationLayout, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(newInstance.getResources().getResourceName(id)));
    }

    /**
     * The int is ignored; this constructor behaves the same as the no-argument one.
     */
    public ExtensionsSheetFragment(int i) {}
}
