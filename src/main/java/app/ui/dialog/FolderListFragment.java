/*
 * Lists the current user's spaces from the tab database in a scrollable sheet. setupView sets the
 * title and wires the close control, which gets a callback tagged 3. It then reads the spaces,
 * closes the database and hands the list to an ItemAdapter whose item events go to a ResultHandler
 * tagged 1 for this page. createBinding checks the navigation layout and the recycler view before
 * building the binding, and reports the first one whose lookup returned null.
 */
package app.ui.dialog;

import com.zennodor.stay.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.bookmarks.TabDao2;
import app.click.ItemAdapter;
import app.sheet.BindingSheetPage;

import account.user.UserSession;

import com.zennodor.stay.ui.modal.ModalNavigationLayout;

import app.storage.DatabaseProvider;

import databinding.FolderListBinding;

import db.Database;

import java.util.ArrayList;

public final class FolderListFragment extends BindingSheetPage<FolderListBinding> {
    /**
     * Optional; stays null when the no-argument constructor is used.
     */
    public final kotlin.jvm.functions.Function1 callback;

    public FolderListFragment() {
        this(null);
    }
    public FolderListFragment(kotlin.jvm.functions.Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void setupView() {
        super.setupView();
        FolderListBinding binding = (FolderListBinding) getBinding();
        String string = getString(R.string.suggest_open_tabs);
        binding.navigation.setTitle(string);
        FolderListBinding binding0 = (FolderListBinding) getBinding();
        binding0.navigation.setOnCloseCallback(new BooleanResultCallback(3, this));

        // The query runs on the calling thread while the sheet is set up. The database is closed
        // before the adapter is created.
        Database database = DatabaseProvider.tabDb();
        ArrayList folderDataList = new TabDao2(database)
                .listSpaces(UserSession.getInstance().userId);
        database.close();
        // The list from listSpaces goes to the adapter directly; the 6 is passed to ItemAdapter
        // unchanged.
        ItemAdapter adapter = new ItemAdapter(folderDataList, new ResultHandler(this, 1), 6);
        ((FolderListBinding) getBinding()).recyclerView.setAdapter(adapter);

    }

    @Override
    public final ViewBinding createBinding(ViewGroup container) {
        View view = getLayoutInflater().inflate(R.layout.sheet_folder_list, container, false);
        int id = R.id.nav;
        ModalNavigationLayout modal = (ModalNavigationLayout) android.support.v4.media.session.b_2.n(view, R.id.nav);
        if (modal == null) {
            id = R.id.nav;
        } else {
            RecyclerView recycler = (RecyclerView) android.support.v4.media.session.b_2.n(view, R.id.space_list);
            if (recycler == null) {
                id = R.id.space_list;
            } else {
                return new FolderListBinding((LinearLayout) view, modal, recycler);
            }
        }

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Fixed 460 dp height, taller than the confirm sheet, so the list has room to scroll.
     */
    @Override
    public final int getHeightDp() { return 460; }
}
