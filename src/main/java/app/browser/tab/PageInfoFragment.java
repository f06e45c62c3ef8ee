/*
 * Overlay sheet that shows actions for the current page. onCreate reads the URL, title and a meta
 * bundle from the arguments and marks pages whose URL starts with "stay-extension" as extension
 * pages. onViewCreated connects each cell to a ModalActionClickListener code. For extension pages
 * the bookmark, folder, pin, print and edit cells are disabled, while search and settings always
 * stay active. The tab database is opened when the fragment is built, used by the listener's DAOs
 * and closed in onDestroy. buildBookmark turns the page data into an unsaved Bookmark for the
 * listener's insert and folder actions.
 */
package app.browser.tab;

import com.zennodor.stay.R;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import binding.PageInfoBinding;
import account.user.UserSession;
import app.action.TabManager;
import app.bookmarks.Bookmark;
import app.download.AppDatabase;
import app.sheet.BindingSheetPage;
import app.web.ViewUtils;
import com.zennodor.stay.ui.modal.ModalCell;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;
import com.zennodor.stay.ui.widget.DraggableLinearLayout;
import com.zennodor.stay.ui.widget.MyWebView;
import androidx.viewbinding.ViewBinding;
import app.storage.DatabaseProvider;

public class PageInfoFragment extends BindingSheetPage<PageInfoBinding> {
    /**
     * True only for a non-null URL beginning with "stay-extension"; it decides which cells are
     * disabled.
     */
    public boolean isExtension;
    /**
     * Opened once per instance at construction and closed in onDestroy; the listener's DAOs borrow
     * it meanwhile.
     */
    public final AppDatabase repository = DatabaseProvider.tabDb();
    /**
     * Set only when arguments are present; buildBookmark and the listener dereference it, so the
     * sheet must be created with arguments.
     */
    public MyWebView.Meta meta;
    public String title;
    public String url;

    /**
     * Copies the URL, title and meta image, description and favicon into a new unsaved Bookmark
     * for the current user. The caller sets the position and saves it.
     */
    public final Bookmark buildBookmark() {
        Bookmark bookmark = new Bookmark();
        bookmark.url = this.url;
        bookmark.title = this.title;
        MyWebView.Meta meta = this.meta;
        bookmark.imageUrl = meta.imageUrl;
        bookmark.imageWidth = meta.imageWidth;
        bookmark.imageHeight = meta.imageHeight;
        bookmark.description = meta.description;
        bookmark.iconUrl = meta.faviconUrl;
        bookmark.userId = UserSession.getInstance().currentUserId;
        bookmark.type = 1;
        return bookmark;
    }

    @Override
    public final ViewBinding createBinding(ViewGroup viewGroup) {
        View inflate = getLayoutInflater().inflate(R.layout.sheet_page_info, viewGroup, false);
        // i tracks the ID being checked so the exception names the first missing view.
        int i = R.id.bookmark_cell;
        ModalCell modalCell = (ModalCell) android.support.v4.media.session.b_2.n(inflate, R.id.bookmark_cell);
        if (modalCell != null) {
            i = R.id.edit_cell;
            ModalCell modalCell2 = (ModalCell) android.support.v4.media.session.b_2.n(inflate, R.id.edit_cell);
            if (modalCell2 != null) {
                i = R.id.folder_cell;
                ModalCell modalCell3 = (ModalCell) android.support.v4.media.session.b_2.n(inflate, R.id.folder_cell);
                if (modalCell3 != null) {
                    i = R.id.pin_switch;
                    ModalCell modalCell4 = (ModalCell) android.support.v4.media.session.b_2.n(inflate, R.id.pin_switch);
                    if (modalCell4 != null) {
                        i = R.id.print_cell;
                        ModalCell modalCell5 = (ModalCell) android.support.v4.media.session.b_2.n(inflate, R.id.print_cell);
                        if (modalCell5 != null) {
                            i = R.id.nav;
                            ModalNavigationLayout modalNavigationLayout = (ModalNavigationLayout) android.support.v4.media.session.b_2.n(inflate, R.id.nav);
                            if (modalNavigationLayout != null) {
                                i = R.id.search_cell;
                                ModalCell modalCell6 = (ModalCell) android.support.v4.media.session.b_2.n(inflate, R.id.search_cell);
                                if (modalCell6 != null) {
                                    i = R.id.settings_cell;
                                    ModalCell modalCell7 = (ModalCell) android.support.v4.media.session.b_2.n(inflate, R.id.settings_cell);
                                    if (modalCell7 != null) {
                                        i = R.id.scroll_view;
                                        ScrollView scrollView = (ScrollView) android.support.v4.media.session.b_2.n(inflate, R.id.scroll_view);
                                        if (scrollView != null) {
                                            return new PageInfoBinding((DraggableLinearLayout) inflate, modalCell, modalCell2, modalCell3, modalCell4, modalCell5, modalNavigationLayout, modalCell6, modalCell7, scrollView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final int getHeightDp() {
        // Taller than the extension sheets (480 dp against 450 dp) on phones; tablets use the
        // maximum width.
        return ViewUtils.isTablet(requireContext()) ? getMaxWidthDp() : 480;
    }

    @Override
    public final View getScrollableView() {
        return ((PageInfoBinding) this.binding).scrollView;
    }

    @Override
    public final boolean isOverlay() {
        return true;
    }

    @Override
    public final void onBeforeTransition() {
        // Calls only setupScrollHandling, without the super.onBeforeTransition() call that
        // ExtensionListFragment makes first.
        setupScrollHandling();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String string = getArguments().getString("url");
            this.url = string;
            this.isExtension = string != null && string.startsWith("stay-extension");
            this.title = getArguments().getString("title");
            // The meta bundle is used without a null check, so the arguments must include "meta".
            Bundle bundle2 = getArguments().getBundle("meta");
            MyWebView.Meta meta = new MyWebView.Meta();
            // Bundle.getInt returns 0 for absent keys, so missing sizes or colours end up 0 here
            // as well.
            meta.imageWidth = 0;
            meta.imageHeight = 0;
            meta.imageUrl = bundle2.getString("imageUrl");
            meta.faviconUrl = bundle2.getString("faviconUrl");
            meta.description = bundle2.getString("description");
            meta.imageWidth = bundle2.getInt("imageWidth");
            meta.imageHeight = bundle2.getInt("imageHeight");
            meta.backgroundColor = bundle2.getInt("backgroundColor");
            meta.topBackgroundColor = bundle2.getInt("topBackgroundColor");
            this.meta = meta;
        }
    }

    @Override
    public final void onDestroy() {
        // The null check covers a database that was never opened; closing it here ends every DAO
        // the listener built on it.
        AppDatabase appDatabase = this.repository;
        if (appDatabase != null) {
            appDatabase.close();
        }
        super.onDestroy();
    }

    @Override
    public final void onViewCreated() {
        super.onViewCreated();
        ((PageInfoBinding) this.binding).toolbar.setTitle(getString(R.string.page_info_title));
        ((PageInfoBinding) this.binding).toolbar.setOnCloseCallback(new ResultCallback(this, 3));
        if (this.isExtension) {
            ((PageInfoBinding) this.binding).bookmarkCell.setEnable(false);
        } else {
            ((PageInfoBinding) this.binding).bookmarkCell.setOnClickListener(new ModalActionClickListener(this, 0));
        }
        if (this.isExtension) {
            ((PageInfoBinding) this.binding).folderCell.setEnable(false);
        } else {
            ((PageInfoBinding) this.binding).folderCell.setOnClickListener(new ModalActionClickListener(this, 1));
        }
        // The switch shows on when an active tab exists and is not dirty, the same state the code
        // 2 toggle treats as pinned.
        if (this.isExtension) {
            ((PageInfoBinding) this.binding).pinSwitch.setEnable(false);
        } else {
            ((PageInfoBinding) this.binding).pinSwitch.setOn(TabManager.getInstance().activeTab != null && !TabManager.getInstance().activeTab.isDirty);
            ((PageInfoBinding) this.binding).pinSwitch.setOnClickListener(new ModalActionClickListener(this, 2));
        }
        ((PageInfoBinding) this.binding).searchCell.setOnClickListener(new ModalActionClickListener(this, 3));
        if (this.isExtension) {
            ((PageInfoBinding) this.binding).printCell.setEnable(false);
        } else {
            ((PageInfoBinding) this.binding).printCell.setOnClickListener(new ModalActionClickListener(this, 4));
        }
        ((PageInfoBinding) this.binding).settingsCell.setOnClickListener(new ModalActionClickListener(this, 5));
        // Search and settings, wired above, stay enabled for extension pages; edit is the last
        // cell that depends on isExtension.
        if (this.isExtension) {
            ((PageInfoBinding) this.binding).editCell.setEnable(false);
        } else {
            ((PageInfoBinding) this.binding).editCell.setOnClickListener(new ModalActionClickListener(this, 6));
        }
    }
}
