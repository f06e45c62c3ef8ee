/*
 * Opens the rule list of a tapped filter row, passing the filter's title and uuid as the "title"
 * and "filterId" extras of a RuleListActivity intent. A tag filter tapped by a user on the FREE
 * plan instead posts an UpgradeShouldShow event carrying the localized upgrade message under
 * "message".
 */
package filter;

import android.content.Intent;
import android.view.View;

import account.user.UserSession;
import app.filter2.Filter;
import membership.HandoffStates;
import app.web.EventBus;

import com.zennodor.stay.R;
import com.zennodor.stay.ui.module.adblock.RuleListActivity;
import com.zennodor.stay.util.Event;

import util.BundleUtil;

public final class FilterItemClickListener implements View.OnClickListener {
    public final FilterViewHolder holder;
    public final boolean isTagFilter;
    public final Filter filter;
    public FilterItemClickListener(FilterViewHolder holder, boolean isTagFilter, Filter filter) {
       this.filter=filter;
        this.holder=holder;
         this.isTagFilter=isTagFilter;

    }

    @Override
    public final void onClick(View view) {
        FilterViewHolder holder0=this.holder;
        boolean isTagFilter=this.isTagFilter;
        View view0 = holder0.itemView;
           Filter filter=this.filter;
        // Both conditions must hold to block: non-tag filters always open, and tag filters open on
        // any plan other than FREE.
        if (isTagFilter && UserSession.getInstance().plan == HandoffStates.FREE) {
            // The event goes to FilterEventCallback of type 1 in the list fragment, which shows
            // this message in a dialog.
            EventBus.postDelayed(new Event.UpgradeShouldShow(BundleUtil.singletonMap(view0.getContext().getString(R.string.upgrade_to_premium_pro_for_unlock_this_function), "message")), 0L);
            return;
        }

        Intent intent = new Intent(view0.getContext(), RuleListActivity.class);
        intent.putExtra("title", filter.title);
        intent.putExtra("filterId", filter.uuid);
        view0.getContext().startActivity(intent);
    }
}
