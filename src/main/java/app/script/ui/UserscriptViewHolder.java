/*
 * Shows one user script as a list row and handles its row actions: click, the more button, the
 * enable switch and a long-press delete menu. The adapter sets script at each bind, and the menu
 * and listeners act on that value. Deleting applies the change locally, queues it for sync, then
 * posts a reload event so the list rebuilds from storage. Listeners are installed once in the
 * constructor, so they must read script at event time rather than capture it.
 */
package app.script.ui;

import com.zennodor.stay.R;
import app.click.ClickListener;
import app.click.DispatchClickListener;
import app.browser.tab.SwitchCheckListener;
import app.handler.CallbackHandler;
import app.userscript.UserScript;
import app.web.EventBus;

import android.graphics.drawable.BitmapDrawable;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.zennodor.stay.util.Event;

import recycler.BaseViewHolder;

public final class UserscriptViewHolder extends BaseViewHolder implements View.OnCreateContextMenuListener, MenuItem.OnMenuItemClickListener {
    public final BitmapDrawable defaultIcon;
    public final CallbackHandler onClick;
    public final ImageView iconView;
    public final TextView nameView;
    public final TextView infoView;
    public final SwitchCompat enabledSwitch;
    public final TextView statusView;
    public final TextView subtitleView;
    public final TextView updateTimeView;
    public final TextView progressView;
    public final TextView moreButton;
    /**
     * Null until the first bind; onMenuItemClick checks for that.
     */
    public UserScript script;

    public UserscriptViewHolder(View view, BitmapDrawable defaultIcon, CallbackHandler onClick) {
        super(view);
        this.defaultIcon = defaultIcon;
        this.onClick = onClick;
        this.iconView = (ImageView) view.findViewById(R.id.icon_view);
        this.nameView = (TextView) view.findViewById(R.id.name_text);
        this.infoView = (TextView) view.findViewById(R.id.description_view);
        this.enabledSwitch = (SwitchCompat) view.findViewById(R.id.enabled_switch);
        this.statusView = (TextView) view.findViewById(R.id.status_view);
        this.subtitleView = (TextView) view.findViewById(R.id.subtitle_view);
        this.updateTimeView = (TextView) view.findViewById(R.id.update_time_view);
        this.progressView = (TextView) view.findViewById(R.id.progress_text);
        this.moreButton = (TextView) view.findViewById(R.id.primary_button);

        // The row registers itself for context menus, so a long press offers the delete item built
        // in onCreateContextMenu.
        view.setOnClickListener(new DispatchClickListener(23, this));
        view.setOnCreateContextMenuListener(this);

        moreButton.setOnClickListener(new ClickListener(this, 12, view));
        enabledSwitch.setOnCheckedChangeListener(new SwitchCheckListener(5, this));
    }

    @Override
    public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        MenuItem menuItem;
        // Both null checks let a missing menu pass without adding a listener.
        if (contextMenu != null) {
            menuItem = contextMenu.add(R.string.menu_item_delete);
        } else {
            menuItem = null;
        }
        if (menuItem != null) {
            menuItem.setOnMenuItemClickListener(this);
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        UserScript script = this.script;
        if (script != null) {
            // The local change comes first, then the sync push. The reload event is posted only
            // after both, so the list reloads without the deleted script.
            script.applyLocalAction("delete");
            script.pushChangeToSync("delete");
            EventBus.postDelayed(new Event.UserscriptNotifyReloadData(null), 0L);
        }

        // Returns true even when no script is bound, so the menu click is always reported as
        // handled.
        return true;
    }
}
