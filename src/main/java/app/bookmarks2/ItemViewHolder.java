/*
 * Holds one item row: it looks up the root, icon and three text views, sends taps to a
 * ClickListener of kind 14, and registers itself for long-press context menus. Those menus offer
 * edit and delete. Delete applies and queues a "delete" change on the assigned bookmark, then
 * posts a reload event. Edit opens FolderEditFragment3 for the bookmark in the activity found from
 * the row's context.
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
import app.ui.dialog.FolderEditFragment3;
import app.web.EventBus;
import app.web.ViewUtils;

import com.zennodor.stay.util.Event;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Intrinsics;

import recycler.BaseViewHolder;

public final class ItemViewHolder extends BaseViewHolder implements View.OnCreateContextMenuListener, MenuItem.OnMenuItemClickListener {
    /**
     * This is the item_root view, kept separately from itemView so callers can reach the inner
     * container directly.
     */
    public final View root;
    public final ImageView icon;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView countText;
    public Bookmark bookmark;

    public ItemViewHolder(View view) {
        super(view);
        View rootView = view.findViewById(R.id.item_root);
        Intrinsics.checkNotNullExpressionValue(rootView, "findViewById(...)");
        root = rootView;
        View iconView = view.findViewById(R.id.icon);
        Intrinsics.checkNotNullExpressionValue(iconView, "findViewById(...)");
        icon = (ImageView) iconView;
        // Field names and view ids differ: titleText holds the icon_hint view, subtitleText holds
        // url, and countText holds title. Code that binds this holder must follow the fields, not
        // the ids.
        View titleView = view.findViewById(R.id.icon_hint);
        Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(...)");
        titleText = (TextView) titleView;
        View subtitleView = view.findViewById(R.id.url);
        Intrinsics.checkNotNullExpressionValue(subtitleView, "findViewById(...)");
        subtitleText = (TextView) subtitleView;
        View countView = view.findViewById(R.id.title);
        Intrinsics.checkNotNullExpressionValue(countView, "findViewById(...)");
        countText = (TextView) countView;
        // Kind 14 selects this holder's branch inside the shared ClickListener, which also
        // receives the holder and the view.
        view.setOnClickListener(new ClickListener(this, 14, view));
        // Registering here is what makes a long press call onCreateContextMenu below.
        view.setOnCreateContextMenuListener(this);
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        MenuItem addedItem;
        MenuItem deleteItem = null;
        // A null menu yields null items, and each listener step is then skipped, so this method
        // never throws on a null menu.
        MenuItem editItem = menu != null ? menu.add(0, 0, 0, R.string.menu_item_edit) : null;
        if (editItem != null) {
            editItem.setOnMenuItemClickListener(this);
        }
        // Delete uses id 1 and order 1, placing it after edit (0, 0); onMenuItemClick relies on
        // these ids.
        if (menu != null && (addedItem = menu.add(0, 1, 1, R.string.menu_item_delete)) != null) {
            deleteItem = addedItem;
        }
        if (deleteItem != null) {
            deleteItem.setOnMenuItemClickListener(this);
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // The field is read once into a local, and every branch below uses that same bookmark.
        Bookmark bookmark = this.bookmark;
        if (bookmark != null) {
            int itemId = menuItem.getItemId();
            if (itemId != 0) {
                if (itemId == 1) {
                    // The local change is applied before the same "delete" is queued for sync;
                    // both happen before the reload event is posted.
                    bookmark.applyChange("delete");
                    bookmark.queueSyncChange("delete");
                    ConcurrentHashMap flows = EventBus.flows;
                    // A 0 ms delay posts the reload event at once; refreshing the list is left to
                    // its listeners.
                    EventBus.postDelayed(new Event.BookmarkNotifyReloadData(null), 0L);
                }
            } else {
                Context context = this.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                // A context that does not lead to a FragmentActivity makes edit do nothing.
                FragmentActivity activity = ViewUtils.findActivity(context);
                if (activity != null) {
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                    String parentId = bookmark.parentId;
                    Intrinsics.checkNotNullExpressionValue(parentId, "parentId");
                    // The same DialogLauncher arguments as in the other holders are used, but the
                    // content is FolderEditFragment3, built from parentId and the bookmark.
                    new DialogLauncher(activity, supportFragmentManager, new FolderEditFragment3(parentId, bookmark), false, null, 24).launch();
                }
            }
        }
        // Every item id, and a null bookmark too, returns true, marking the click as consumed.
        return true;
    }
}
