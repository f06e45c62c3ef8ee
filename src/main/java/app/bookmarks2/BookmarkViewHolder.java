/*
 * Holds one bookmark row: it looks up the icon, name and detail views, sends taps to a
 * ClickListener of kind 13, and builds an edit/delete context menu. The bookmark field is assigned
 * from outside and is read only when a menu item is chosen. Delete applies and queues a "delete"
 * change, then posts a reload event. Edit opens FolderEditFragment2 for the bookmark in the
 * activity found from the row's context.
 */
package app.bookmarks2;

import com.zennodor.stay.R;
import android.content.Context;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.bookmarks.Bookmark;
import app.click.ClickListener;
import app.ui.dialog.DialogLauncher;
import app.ui.dialog.FolderEditFragment2;
import app.web.EventBus;
import app.web.ViewUtils;

import com.zennodor.stay.util.Event;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Intrinsics;

import recycler.BaseViewHolder;

public final class BookmarkViewHolder extends BaseViewHolder implements View.OnCreateContextMenuListener, MenuItem.OnMenuItemClickListener {
    public final ImageView icon;
    public final TextView title;
    public final TextView detailText;
    /**
     * This stays null until assigned; while it is null, onMenuItemClick consumes the click and
     * does nothing.
     */
    public Bookmark bookmark;

    public BookmarkViewHolder(View view) {
        super(view);
        // checkNotNullExpressionValue throws if the inflated layout lacks this id, so a layout
        // mismatch fails in the constructor rather than at bind time.
        View iconView = view.findViewById(R.id.icon);
        Intrinsics.checkNotNullExpressionValue(iconView, "findViewById(...)");
        icon = (ImageView) iconView;
        View titleView = view.findViewById(R.id.name_text);
        Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(...)");
        title = (TextView) titleView;
        View detailView = view.findViewById(R.id.detail_view);
        Intrinsics.checkNotNullExpressionValue(detailView, "findViewById(...)");
        detailText = (TextView) detailView;
        view.setOnClickListener(new ClickListener(this, 13, view));
    }

    @Override
    public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        MenuItem addedItem;
        MenuItem deleteItem = null;
        // Items get ids 0 (edit) and 1 (delete), with the same order values; onMenuItemClick
        // branches on exactly these ids.
        MenuItem editItem = contextMenu != null ? contextMenu.add(0, 0, 0, R.string.menu_item_edit) : null;
        if (editItem != null) {
            editItem.setOnMenuItemClickListener(this);
        }
        // The assignment inside the condition leaves deleteItem null when the menu is null, so no
        // listener is set on a missing item.
        if (contextMenu != null && (addedItem = contextMenu.add(0, 1, 1, R.string.menu_item_delete)) != null) {
            deleteItem = addedItem;
        }
        if (deleteItem != null) {
            deleteItem.setOnMenuItemClickListener(this);
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        Bookmark bookmark = this.bookmark;
        if (bookmark != null) {
            int itemId = item.getItemId();
            if (itemId != 0) {
                if (itemId == 1) {
                    // applyChange runs before queueSyncChange, and both receive the same "delete"
                    // string.
                    bookmark.applyChange("delete");
                    bookmark.queueSyncChange("delete");
                    ConcurrentHashMap flows = EventBus.flows;
                    // The reload event is posted with a 0 ms delay through EventBus, so the list
                    // refresh comes from whoever listens for BookmarkNotifyReloadData, not from
                    // this holder.
                    EventBus.postDelayed(new Event.BookmarkNotifyReloadData(null), 0L);
                }
            } else {
                Context context = this.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                // When no FragmentActivity can be found from the context, the edit choice ends
                // here without a dialog.
                FragmentActivity activity = ViewUtils.findActivity(context);
                if (activity != null) {
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                    String parentId = bookmark.parentId;
                    // A null parentId throws NullPointerException here, before any dialog is
                    // created.
                    Intrinsics.checkNotNullExpressionValue(parentId, "parentId");
                    new DialogLauncher(activity, supportFragmentManager, new FolderEditFragment2(parentId, bookmark), false, null, 24).launch();
                }
            }
        }
        // true is returned for every id, and also when bookmark is null, so the click is always
        // reported as handled.
        return true;
    }
}
