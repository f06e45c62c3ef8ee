/*
 * Holds a folder row whose long-press menu offers edit and delete. Row clicks go through a
 * DispatchClickListener built on this holder. Either menu choice is forwarded, with its item id
 * and the current DirectoryRecord, to the onItemLongClick action supplied by the caller.
 */
package app.download.adapter;

import com.zennodor.stay.R;
import app.action.ActionLambda;
import app.click.DispatchClickListener;
import app.download.DirectoryRecord;
import app.handler.CallbackHandler;

import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class FolderViewHolder extends recycler.BaseViewHolder implements View.OnCreateContextMenuListener, MenuItem.OnMenuItemClickListener {
    public final ImageView thumbnail;
    public final TextView titleView;
    public final TextView subtitleView;
    public final CallbackHandler onItemClick;
    public final ActionLambda onItemLongClick;
    /**
     * Read by onMenuItemClick; while it is null, menu choices are ignored.
     */
    public DirectoryRecord currentItem;

    /**
     * Both callbacks are checked for null up front, and the view lookups throw if the row layout
     * lacks icon, name_text or detail_view.
     */
    public FolderViewHolder(View view, CallbackHandler onClick, ActionLambda onLongClick) {
        super(view);
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Intrinsics.checkNotNullParameter(onLongClick, "onLongClick");
        this.onItemClick = onClick;
        this.onItemLongClick = onLongClick;
        View findViewById = view.findViewById(R.id.icon);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.thumbnail = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.name_text);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.titleView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.detail_view);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.subtitleView = (TextView) findViewById3;
        view.setOnClickListener(new DispatchClickListener(13, this));
        view.setOnCreateContextMenuListener(this);
    }

    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        MenuItem menuItem;
        MenuItem menuItem2;
        if (contextMenu != null) {
            // Edit is added with id 0 and order 0, and delete with id 1 and order 1; the receiving
            // action tells them apart only by this id.
            menuItem = contextMenu.add(0, 0, 0, R.string.menu_item_edit);
        } else {
            menuItem = null;
        }
        if (menuItem != null) {
            menuItem.setOnMenuItemClickListener(this);
        }
        if (contextMenu != null) {
            menuItem2 = contextMenu.add(0, 1, 1, R.string.menu_item_delete);
        } else {
            menuItem2 = null;
        }
        if (menuItem2 != null) {
            menuItem2.setOnMenuItemClickListener(this);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        Object obj = this.currentItem;
        if (obj != null) {
            // Passes the id, 0 for edit or 1 for delete, together with the record; the click is
            // reported as handled even when no record is set.
            this.onItemLongClick.invoke(menuItem.getItemId(), obj);
        }
        return true;
    }
}
