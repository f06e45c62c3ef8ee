/*
 * Builds the folder picker sheet in two steps: createBinding inflates the layout and checks that
 * both required views exist, then setupView titles the navigation bar, wires the close button and
 * fills the list. The directories come from a database opened only for this read. They are copied
 * into a new ArrayList before the database is closed.
 */
package app.ui.dialog;

import com.zennodor.stay.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.click.ItemAdapter;
import app.download.DirectoryDao;
import app.sheet.BindingSheetPage;
import app.storage.DatabaseProvider;

import account.user.UserSession;

import com.zennodor.stay.ui.modal.ModalNavigationLayout;

import databinding.FolderListBinding;

import db.Database;

import java.util.ArrayList;

/**
 * Sheet listing the user's download directories. A tap hands the picked DirectoryRecord to
 * callback (ResultHandler kind 0) and closes the sheet; the close button is BooleanResultCallback
 * kind 2. Rows are ItemAdapter kind 4 (FolderViewHolder), in their stored position order.
 */
public final class DirectoryPickerFragment extends BindingSheetPage<FolderListBinding> {
    public final kotlin.jvm.functions.Function1 callback;

    public DirectoryPickerFragment() {
        // The no-argument form leaves callback null.
        this(null);
    }

    public DirectoryPickerFragment(kotlin.jvm.functions.Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void setupView() {
        super.setupView();
        // createBinding has already built the binding by this point, so the cast to
        // FolderListBinding holds.
        FolderListBinding binding = (FolderListBinding) getBinding();
        binding.navigation.setTitle(getString(R.string.folder_title));
        binding.navigation.setOnCloseCallback(new BooleanResultCallback(2, this));

        Database database = DatabaseProvider.openDirectoryDatabase();
        // Reads rows for the signed-in user only; another user's directories never appear in the
        // list.
        ArrayList directories = new ArrayList(new DirectoryDao(database).listByUser(UserSession.getInstance().userId));
        // Closing here is safe because the rows were copied into the list on the line above.
        database.close();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(new ItemAdapter(directories, new ResultHandler(this, 0), 4));
    }

    @Override
    public final ViewBinding createBinding(ViewGroup container) {
        View view = getLayoutInflater().inflate(R.layout.sheet_folder_list, container, false);
        // id tracks the view being checked, so the error names the first one missing. If nav is
        // absent, the message names nav; if nav is present but the list is absent, it names
        // space_list.
        int id = R.id.nav;
        ModalNavigationLayout modal = (ModalNavigationLayout) android.support.v4.media.session.b_2.n(view, R.id.nav);
        if (modal != null) {
            id = R.id.space_list;
            RecyclerView recycler = (RecyclerView) android.support.v4.media.session.b_2.n(view, R.id.space_list);
            if (recycler != null) {
                return new FolderListBinding((LinearLayout) view, modal, recycler);
            }
        }
        // Throws instead of returning a binding with null views.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final int getHeightDp() {
        // The sheet has a fixed height of 460 dp, whatever the number of directories.
        return 460;
    }
}
