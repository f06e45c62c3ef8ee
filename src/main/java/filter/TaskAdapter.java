package filter;

import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import app.filter.FilterManager;
import app.rules.RuleTagDraft;
import app.web.EventBus;

import com.zennodor.stay.R;
import com.zennodor.stay.util.Event;

import recycler.BaseViewHolder;

/**
 * Row of a rule in the rule list of a filter (item_tag_rule_switch). Rules of the user's own list
 * ("__Tag__") get a context menu that deletes the rule here and on the server, then rebuilds the
 * user's rule file.
 */
public final class TaskAdapter extends BaseViewHolder implements View.OnCreateContextMenuListener, MenuItem.OnMenuItemClickListener {
    public String tag;
    public RuleTagDraft rule;

    public TaskAdapter(View itemView) {
        super(itemView);
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.add(0, -1, 0, R.string.delete).setOnMenuItemClickListener(this);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == -1 && this.rule != null) {
            this.rule.updateLocal("delete");
            this.rule.pushChange("delete");
            FilterManager.getInstance().refresh();
            EventBus.postDelayed(new Event.RuleTagNotifyReloadData(null), 0L);
        }
        return true;
    }
}
