package app.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.bookmarks.SpaceDao;
import app.click.ItemAdapter;
import app.sheet.BindingSheetPage;

import account.user.UserSession;

import com.zennodor.stay.ui.modal.ModalNavigationLayout;

import database.DatabaseProvider;

import databinding.FolderListBinding;

import storage.Database;

import java.util.ArrayList;

public final class FolderListFragment extends BindingSheetPage<FolderListBinding> {
    public final S7.l_2 callback;

    public FolderListFragment() {
        this(null);
    }
    public FolderListFragment(S7.l_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void setupView() {
        super.setupView();
        FolderListBinding binding = (FolderListBinding) getBinding();
        String string = getString(2131821293);
        binding.navigation.setTitle(string);
        FolderListBinding binding0 = (FolderListBinding) getBinding();
        binding0.navigation.setOnCloseCallback(new CloseSheetAction(3, this));

        Database database = DatabaseProvider.openSpaceDatabase();
        ArrayList folderDataList = new SpaceDao(database)
                .listSpaces(UserSession.getInstance().userId);
        database.close();
        ItemAdapter adapter = new ItemAdapter(folderDataList, new ResultHandler(this, 1), 6);
        ((FolderListBinding) getBinding()).recyclerView.setAdapter(adapter);

    }

    @Override
    public final ViewBinding createBinding(ViewGroup container) {
        View view = getLayoutInflater().inflate(2131493111, container, false);
        int id = 2131296820;
        ModalNavigationLayout modal = (ModalNavigationLayout) android.support.v4.media.session.b_2.n(view, 2131296820);
        if (modal == null) {
            id = 2131296820;
        } else {
            RecyclerView recycler = (RecyclerView) android.support.v4.media.session.b_2.n(view, 2131296988);
            if (recycler == null) {
                id = 2131296988;
            } else {
                return new FolderListBinding((LinearLayout) view, modal, recycler);
            }
        }

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final int getHeightDp() { return 460; }
}
