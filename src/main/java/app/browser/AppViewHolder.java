/*
 * Backs one row of the app list. It keeps the row's icon and title views, sends plain taps through
 * a dispatch listener built with code 15 and this holder, and builds an edit/delete/share context
 * menu on long press. A chosen menu item reaches the long-click callback together with
 * selectedItem, which code outside this class sets for the row.
 */
package app.browser;

import app.action.ActionLambda;

import app.click.DispatchClickListener;

import app.handler.CallbackHandler;

import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.data.apps.AppEntity;

import com.zennodor.stay.R;

import recycler.BaseViewHolder;

public final class AppViewHolder extends BaseViewHolder implements View.OnCreateContextMenuListener, MenuItem.OnMenuItemClickListener {
    public final ImageView iconView;
    public final TextView titleView;
    public final CallbackHandler clickListener;
    public final ActionLambda longClickListener;
    /**
     * Not set in this class; onMenuItemClick reads it and does nothing while it is null.
     */
    public AppEntity selectedItem;

    public AppViewHolder(View view, CallbackHandler onClick, ActionLambda onLongClick) {
        super(view);
        this.clickListener = onClick;
        this.longClickListener = onLongClick;
        View iconView = view.findViewById(R.id.img_icon);
        this.iconView = (ImageView) iconView;
        View titleView = view.findViewById(R.id.tv_title);
        this.titleView = (TextView) titleView;
        view.setOnClickListener(new DispatchClickListener(15, this));
        // Registering this holder as the context-menu listener is what makes a long press build
        // the menu below.
        view.setOnCreateContextMenuListener(this);
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        MenuItem menuShare = null;
        MenuItem menuItem = null;
        // Item ids 0, 1 and 2 (edit, delete, share) are the values onMenuItemClick forwards, so
        // the long-click callback branches on them; each item's order argument equals its id.
        menuItem = menu != null ? menu.add(0, 0, 0, R.string.menu_edit) : null;
        if (menuItem != null) {
            menuItem.setOnMenuItemClickListener(this);
        }
        menuItem = menu != null ? menu.add(0, 1, 1, R.string.menu_delete) : null;
        if (menuItem != null) {
            menuItem.setOnMenuItemClickListener(this);
        }
        menuShare = menu != null ? menu.add(0, 2, 2, R.string.menu_share) : null;
        if (menuShare != null) {
            menuShare.setOnMenuItemClickListener(this);
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Returns true even when no row is selected, so the menu click counts as handled either
        // way.
        AppEntity selected = selectedItem;
        if (selected != null) {
            Integer itemId = item.getItemId();
            this.longClickListener.invoke(itemId, selected);
        }

        return true;
    }

}
