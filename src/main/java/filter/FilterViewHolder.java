/*
 * Holds one filter row and supplies its long-press menu and actions. Only non-tag filters get a
 * menu. It offers options, which opens FilterOptionsPage, a second page that opens a message sheet
 * with a ViewBinding callback for the filter, and delete. Delete removes the filter locally,
 * queues a sync delete, notifies, and, unless the filter is the built-in one whose uuid is the md5
 * of "__Tag__", also removes its filter files and fixed rules.
 */
package filter;

import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.browser.tab.HostResolver;
import app.filter.FilterManager;
import app.filter2.Filter;
import app.filter2.FilterType;
import app.ui.dialog.DialogLauncher;
import app.web.Md5Util;

import com.zennodor.stay.R;

import app.sheet.MessageSheetPage;
import options.FilterOptionsPage;
import app.rules.FixedRulesTable;
import db.Database;
import app.storage.DatabaseProvider;
import app.storage.SyncNotifier;
import app.cues.ViewBinding;

import recycler.BaseViewHolder;

public final class FilterViewHolder extends BaseViewHolder implements View.OnCreateContextMenuListener, MenuItem.OnMenuItemClickListener
{
    /**
     * Set by FilterListAdapter on every bind; it must be non-null before the menu opens.
     */
    public Filter filter;

    public FilterViewHolder(View iv)
    {
        super(iv);
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Tag filters add no items, so a long press on them opens no menu.
        if (!this.filter.type.equals(FilterType.Tag)) {
            menu.add(0, 0, 0, R.string.options).setOnMenuItemClickListener(this);
            menu.add(0, 1, 0, R.string.delete_guide).setOnMenuItemClickListener(this);
            menu.add(0, -1, 0, R.string.delete).setOnMenuItemClickListener(this);
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == 0) {
            // The fragment is reached through the adapter's listener; with no listener the item
            // does nothing but still reports the click handled.
            HostResolver listener = ((FilterListAdapter) getBindingAdapter()).listener;
            if (listener != null) {
                Filter filter = this.filter;
                FilterListFragment fragment = (FilterListFragment) listener.target;
                FragmentActivity j2 = fragment.requireActivity();
                FragmentManager supportFragmentManager = fragment.requireActivity().getSupportFragmentManager();
                FilterOptionsPage dVar = new FilterOptionsPage(0);
                dVar.filter = filter;
                new DialogLauncher(j2, supportFragmentManager, dVar, false, null).show();

            }
        } else if (1 == menuItem.getItemId()) {
            HostResolver listener = ((FilterListAdapter) getBindingAdapter()).listener;
            if (listener != null) {
                Filter filter = this.filter;
                FilterListFragment fragment = (FilterListFragment) listener.target;
                FragmentActivity j22 = fragment.requireActivity();
                FragmentManager supportFragmentManager = fragment.requireActivity().getSupportFragmentManager();
                MessageSheetPage messageSheetPage =
                        new MessageSheetPage();
                ViewBinding bookmarkMessageItem =
                        new ViewBinding(24, filter);
                new DialogLauncher(j22, supportFragmentManager, messageSheetPage, false, bookmarkMessageItem).show();

            }
        } else if (-1 == menuItem.getItemId()) {
            // Local delete, sync queue and change notice run for every filter, including the
            // built-in tag filter.
            this.filter.applyChange("delete");
            this.filter.pushSync("delete");
            SyncNotifier.notifyChange();

            if (!this.filter.uuid.equals(Md5Util.md5("__Tag__"))) {

                FilterManager manager = FilterManager.getInstance();
                Object[] objArr = new Object[1];

                String uuid = this.filter.uuid;
                // Fixed rules are keyed by characters 8 to 23 of the filter uuid, 16 characters,
                // so the uuid must be at least 24 long or substring throws.
                objArr[0] = uuid.substring(8, 24);
                FilterManager.removeFilterFiles(uuid);

                Database database = DatabaseProvider.ruleFixedDb();
               FixedRulesTable ruleDao = new FixedRulesTable(database);

ruleDao.db.execute("DELETE FROM rules_fixed WHERE filter_id = ?", objArr);
                database.close();

            }
        }
        // Every item returns true, so the menu click counts as handled whatever the id.
        return true;
    }
}
