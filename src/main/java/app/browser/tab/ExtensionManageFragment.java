/*
 * Overlay sheet that lists the current user's extensions for management. When the view is created
 * it reads the list once through ExtensionDao from the browser database and closes the database
 * straight away. It then binds the list to a CellListAdapter built with mode 1 and sets the title
 * and close callback. Nothing reloads the list later, so changes show only when the sheet is
 * opened again.
 */
package app.browser.tab;

import com.zennodor.stay.R;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import binding.ManageBinding;
import androidx.viewbinding.ViewBinding;
import account.user.UserSession;
import app.sheet.VariantSheetPage;
import app.web.ViewUtils;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;
import com.zennodor.stay.ui.widget.DraggableLinearLayout;
import app.extension.ExtensionDao;
import db.Database;
import app.storage.DatabaseProvider;

import java.util.ArrayList;

public class ExtensionManageFragment extends VariantSheetPage<ManageBinding> {
    @Override
    public final ViewBinding createBinding(ViewGroup viewGroup) {
        View inflate = getLayoutInflater().inflate(R.layout.sheet_extension_manage, viewGroup, false);
        // i tracks the ID being checked so the exception names the first missing view.
        int i = R.id.nav;
        ModalNavigationLayout modalNavigationLayout = (ModalNavigationLayout) android.support.v4.media.session.b_2.n(inflate, R.id.nav);
        if (modalNavigationLayout != null) {
            i = R.id.manage_list;
            RecyclerView recyclerView = (RecyclerView) android.support.v4.media.session.b_2.n(inflate, R.id.manage_list);
            if (recyclerView != null) {
                return new ManageBinding((DraggableLinearLayout) inflate, modalNavigationLayout, recyclerView);
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final int getHeightDp() {
        return ViewUtils.isTablet(requireContext()) ? getMaxWidthDp() : 450;
    }

    @Override
    public final View getScrollableView() {
        return ((ManageBinding) this.binding).recyclerView;
    }

    @Override
    public final boolean isOverlay() {
        return true;
    }

    @Override
    public final void onViewCreated() {
        super.onViewCreated();
        // The list built here replaces the adapter's empty initial list before the adapter is
        // attached, so the RecyclerView first sees full data.
        CellListAdapter extensionManageAdapter = new CellListAdapter(1);
        new Handler(Looper.getMainLooper());
        extensionManageAdapter.items = new ArrayList();
        extensionManageAdapter.items.clear();
        // The database is opened, queried and closed synchronously on the calling thread inside
        // this method.
        Database openDatabase = DatabaseProvider.browserDb();
        // The cast needs listExtensions to return an ArrayList at runtime; any other List type
        // throws ClassCastException.
        extensionManageAdapter.items = (ArrayList) new ExtensionDao(openDatabase).listExtensions(UserSession.getInstance().currentUserId);
        openDatabase.close();
        ((ManageBinding) this.binding).recyclerView.setAdapter(extensionManageAdapter);
        ((ManageBinding) this.binding).navigationLayout.setTitle(getString(R.string.manage_extensions_title));
        ((ManageBinding) this.binding).navigationLayout.setOnCloseCallback(new ResultCallback(this, 6));
    }
}
