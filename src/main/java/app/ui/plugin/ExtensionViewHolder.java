/*
 * Binds one installed-extension row. The constructor looks up the row's views once, gives the more
 * button and the enabled switch their listeners, and sets this holder as the row's context-menu
 * builder. The context menu offers a single delete item. Choosing it removes the extension on the
 * calling thread: its context is dropped from the registry list, then its database row, stored
 * files, local-storage rows and any temporary tab whose URL contains its uuid are deleted. Finally
 * a reload event is posted so the list refreshes.
 */
package app.ui.plugin;

import app.extension.Extension;
import app.extension.ExtensionDao;
import app.extension.LocalStorageDao;

import app.action.ExtensionFiles;
import app.action.ExtensionRegistry;

import app.bookmarks.SyncTab;
import app.bookmarks.TempTabDao;

import app.browser.tab.SwitchCheckListener;

import app.click.ClickListener;

import files.FileUtils;

import kotlin.jvm.internal.Intrinsics;

import account.user.UserSession;

import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.zennodor.stay.R;
import com.zennodor.stay.util.Event;
import com.zennodor.stay.webextension.WebExtensionContext;

import db.Database;

import context.AppContext;

import recycler.BaseViewHolder;

import app.storage.BaseDao;
import app.storage.DatabaseProvider;

import app.web.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ExtensionViewHolder extends BaseViewHolder implements View.OnCreateContextMenuListener, MenuItem.OnMenuItemClickListener {
    public final TextView nameView;
    public final TextView authorView;
    public final TextView versionView;
    public final TextView sizeView;
    public final TextView dateView;
    public final TextView descriptionView;
    public final TextView moreButton;
    public final SwitchCompat enabledSwitch;
    public final ImageView iconView;
    /** Enabled/disabled status line of the row (a detached view when the row layout has none). */
    public final TextView statusText;

    /**
     * Row data read by onMenuItemClick; while it is null, delete consumes the click and changes
     * nothing.
     */
    public Extension extension;

    public ExtensionViewHolder(View itemView) {
        super(itemView);

        this.iconView = (ImageView) itemView.findViewById(R.id.iconView);
        this.nameView = (TextView) itemView.findViewById(R.id.nameView);
        this.authorView = (TextView) itemView.findViewById(R.id.authorView);
        this.enabledSwitch = (SwitchCompat) itemView.findViewById(R.id.enabledSwitch);
        this.versionView = (TextView) itemView.findViewById(R.id.versionView);
        this.sizeView = (TextView) itemView.findViewById(R.id.sizeView);
        this.dateView = (TextView) itemView.findViewById(R.id.dateView);
        this.descriptionView = (TextView) itemView.findViewById(R.id.descriptionView);
        this.moreButton = (TextView) itemView.findViewById(R.id.moreButton);
        TextView status = (TextView) itemView.findViewById(R.id.status_view);
        // The fallback to an unattached TextView keeps statusText non-null, so code that writes to
        // it needs no null check.
        this.statusText = status != null ? status : new TextView(itemView.getContext());

        // A long press on the row then calls onCreateContextMenu below.
        itemView.setOnCreateContextMenuListener(this);

        this.moreButton.setOnClickListener(new ClickListener(this, 8, itemView));
        this.enabledSwitch.setOnCheckedChangeListener(new SwitchCheckListener(4, this));
    }

    @Override
    public final void onCreateContextMenu(ContextMenu contextMenu, android.view.View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        // Only one item is ever added, so onMenuItemClick does not check which item was chosen; a
        // null menu gets no item.
        MenuItem deleteItem = contextMenu != null ? contextMenu.add(R.string.action_delete) : null;
        if (deleteItem != null) {
            deleteItem.setOnMenuItemClickListener(this);
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // A null item throws here, before any deletion starts.
        Intrinsics.checkNotNullParameter(item, "item");
        Extension extension = this.extension;
        if (extension != null) {

            ExtensionRegistry registry = ExtensionRegistry.getInstance();
            String uuid = extension.uuid;


            // This is a linear search for the first context whose extensionId equals the uuid.
            // webExtension ends null when nothing matches, and the list is then left unchanged.
            ArrayList extensions = registry.extensions;
            Iterator iterator = extensions.iterator();
            WebExtensionContext webExtension;
            while (true) {
                if (!iterator.hasNext()) {
                    webExtension = null;
                    break;
                }
                webExtension = (WebExtensionContext) iterator.next();
                if (webExtension.extensionId.equals(uuid)) {
                    break;
                }
            }
            if (webExtension != null) {
                // Only that first matching entry is removed from the list.
                extensions.remove(webExtension);
            }

                // Both handles serve every delete below and are closed only after the last
                // statement, so new statements must go before the close calls.
                Database database = DatabaseProvider.browserDb();
                Database bookmarkDatabase = DatabaseProvider.tabDb();

                BaseDao mapper = new ExtensionDao(database);

                // The argument order follows the placeholders: user_id first, then uuid.
                Object[] bindArgs =  {UserSession.getInstance().userId, uuid};

                //删除扩展
                ExtensionFiles.deleteExtensionFile(UserSession.getInstance().userId, uuid);
                // Only the current user's row for this uuid is deleted; installs under other user
                // ids stay.
                mapper.database.execSQL("DELETE FROM extensions WHERE user_id = ? AND uuid = ?", bindArgs);

                //删除缓存
                BaseDao storageLocalMapper =  new LocalStorageDao(database);
                TempTabDao tabsMapper = new TempTabDao(bookmarkDatabase);

                // Temporary tabs are tied to the extension only by their URL containing the uuid
                // text. Each match is deleted by its own uuid.
                List<SyncTab> tabs = tabsMapper.listTempTabs(UserSession.getInstance().userId);
                for (SyncTab tab : tabs) {
                    if (tab.url.contains(uuid)) {
                        tabsMapper.deleteTempTab(UserSession.getInstance().userId,tab.uuid);
                    }
                }
                // Here the order is reversed, uuid then user_id, to match this statement's
                // placeholders.
                Object[] bindArgs7 =  {uuid, UserSession.getInstance().userId};
                storageLocalMapper.database.execSQL("DELETE FROM storage_local2 WHERE uuid = ? AND user_id = ?;", bindArgs7);


                database.close();
                bookmarkDatabase.close();

                String userId = UserSession.getInstance().userId;
                // The path has the form filesDir/extension/<userId>/<uuid>; for user u1 and
                // extension abc it ends in /extension/u1/abc. The directory is removed with
                // everything inside it.
                String path = AppContext.get().getFilesDir().getPath() + "/extension/" + userId + "/" + uuid;
                FileUtils.deleteRecursively(new File(path));

            // ExtensionsFragment subscribes to this event's name. It is posted with zero delay
            // once all rows and files are gone.
            EventBus.postDelayed(new Event.PluginNotifyReloadData(null), 0L);
        }
        // Returns true whether or not an extension was bound, so the click always counts as
        // handled.
        return true;
    }
}
