/*
 * Shows the user's filters as item_filter rows and doubles as the drag and swipe listener that
 * FilterListFragment hands to its SwipeCallback. A swipe removes a row from the in-memory list
 * only. A drag rewrites the pos values of the affected filters in the filter database, copies them
 * back onto the shown items and then moves the row. The fragment must set items, handler and
 * listener before the adapter is used.
 */
package filter;

import account.user.UserSession;
import app.download.AppDatabase;
import app.storage.DatabaseProvider;
import app.filter2.Filter;
import app.filter2.FilterDao;
import app.filter2.FilterType;
import app.click.ClickListener;
import membership.HandoffStates;
import app.listener.ChangeListener;
import app.listener.HolderEventListener;
import app.web.EventBus;
import app.web.ViewUtils;
import app.browser.tab.HostResolver;
import app.browser.tab.SwitchCheckListener;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.zennodor.stay.R;
import com.zennodor.stay.ui.widget.ProView;
import com.zennodor.stay.util.Event;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import recycler.BaseViewHolder;
import recycler.RecyclerAdapter;

public final class FilterListAdapter extends RecyclerAdapter implements HolderEventListener, ChangeListener {
    /**
     * HostResolver whose target is the owning FilterListFragment; FilterViewHolder casts that
     * target back to open its option dialogs.
     */
    public HostResolver listener;
   /**
    * Rows in display order, holding Filter objects; FilterListFragment.reloadFilters clears and
    * refills this same list.
    */
   public ArrayList items;
  /**
   * Main-looper handler on which the fragment posts the deferred refresh after a reload.
   */
  public Handler handler;

    @Override
    public final void onPositionChanged(int pos) {
        // Out-of-range positions are ignored; only the list and the notification change, and no
        // database row is touched.
        if (pos >= 0 && pos < items.size()) {
            items.remove(pos);
            observable.notifyItemRemoved(pos);
        }
    }

    @Override
    public final void onHolderChanged(BaseViewHolder holder, int src, int tgt) {
        AppDatabase database = DatabaseProvider.getFilterDatabase();

        FilterDao dao = new FilterDao(database);

        String userId = UserSession.getInstance().currentUserId;

        ArrayList items = this.items;

        String srcUuid = ((Filter) items.get(src)).uuid;
        String tgtUuid = ((Filter) items.get(tgt)).uuid;

        ArrayList filters = dao.getFilters(userId);

        int tgtIndex2;
        int srcIndex2;

        block:
        {
            // positions not assigned yet: number the filters by their list order
            if (filters.size() > 1) {
                if (((Filter) io.zensatix.m3u8.model.a_2.g(1, filters)).pos == 0) {
                    if (((Filter) filters.get(0)).pos == 0) {
                        for (int i = 0; i < filters.size(); i++) {
                            ((Filter) filters.get(i)).pos = i;
                        }
                        dao.updatePositions(filters);
                    }
                }
            }
            // -1 marks a uuid that is not among the user's stored filters.
            srcIndex2 = -1;
            for (int i = 0; i < filters.size(); i++) {
                if (((Filter) filters.get(i)).uuid.equals(srcUuid)) {
                    srcIndex2 = i;
                    break;
                }
            }
            tgtIndex2 = -1;
            for (int i = 0; i < filters.size(); i++) {
                if (((Filter) filters.get(i)).uuid.equals(tgtUuid)) {
                    tgtIndex2 = i;
                    break;
                }
            }
            // When either filter is missing or both resolve to the same index, filters is nulled
            // below, so neither the database nor the list changes. Example: pos 5, 4, 3, 2 at
            // indexes 0 to 3 with a move from 0 to 2 gives index 0 pos 3, index 1 pos 5, index 2
            // pos 4; the three values rotate and index 3 keeps 2.
            if (srcIndex2 != -1 && tgtIndex2 != -1) {
                if (srcIndex2 != tgtIndex2) {
                    Filter moved = (Filter) filters.get(srcIndex2);
                    Filter target = (Filter) filters.get(tgtIndex2);
                    ArrayList changed = new ArrayList();
                    int pos = moved.pos;
                    moved.pos = target.pos;
                    changed.add(moved);
                    // each filter between source and target takes over its neighbour's position
                    if (srcIndex2 < tgtIndex2) {
                        for (int i = srcIndex2 + 1; i <= tgtIndex2; i++) {
                            Filter filter = (Filter) filters.get(i);
                            int next = filter.pos;
                            filter.pos = pos;
                            changed.add(filter);
                            pos = next;
                        }
                    } else {
                        for (int i = srcIndex2 - 1; i >= tgtIndex2; i--) {
                            Filter filter = (Filter) filters.get(i);
                            int next = filter.pos;
                            filter.pos = pos;
                            changed.add(filter);
                            pos = next;
                        }
                    }
                    // Only the moved filter and the ones it passed are written back.
                    dao.updatePositions(changed);
                    break block;
                }
            }
            filters = null;
        }

        // The fresh pos values are copied onto the shown items by uuid; an item with no matching
        // row keeps its old pos.
        if (filters != null) {
            for (int i = 0; i < items.size(); i++) {
                Filter filter = (Filter) items.get(i);
                for (Filter f : (ArrayList<Filter>) filters) {
                    if (f.uuid.equals(filter.uuid)) {
                        filter.pos = f.pos;
                        break;
                    }
                }
            }

            // remove then add at tgt moves one row. Example: [A, B, C] with src 0 and tgt 2
            // becomes [B, C] and then [B, C, A].
            if (src >= 0
                    && src < items.size()
                    && tgt >= 0
                    && tgt < items.size()) {
                items.add(tgt, (Filter) items.remove(src));
                observable.notifyItemMoved(src, tgt);
            }
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onHolderInserted(BaseViewHolder holder, int position) {
        // FilterNotifyReloadData is one of the events FilterListFragment names in getNotifyEvents.
        EventBus.postDelayed(new Event.FilterNotifyReloadData(null), 0L);
    }

    @Override
    public final void onHolderRemoved(BaseViewHolder holder) {
        // A null holder just skips the vibration.
        if (holder != null) {
            ViewUtils.vibrate2(holder.itemView.getContext());
        }
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder0, int position) {
        FilterViewHolder holder = (FilterViewHolder) holder0;

        ArrayList a = this.items;
        Filter filter = (Filter) a.get(position);
        // The holder keeps the bound filter so its context menu and click actions act on this row.
        holder.filter = filter;

        boolean isTag = filter.type.equals(FilterType.Tag);

        View itemView = holder.itemView;
        ((TextView) itemView.findViewById(R.id.type_text)).setText(FilterType.label(filter.type));
        ((TextView) itemView.findViewById(R.id.title_text)).setText(filter.title);
        ((TextView) itemView.findViewById(R.id.counts_text)).setText(String.format(itemView.getContext().getString(R.string.total_m_items), filter.totalRules));
        // Visibility values follow the View constants: 0 visible, 4 invisible but still taking
        // space, 8 gone.
        itemView.findViewById(R.id.more_info_group).setVisibility(isTag ? 4 : 0);
        ((ImageView) itemView.findViewById(R.id.more_info_icon)).setVisibility(isTag ? 4 : 0);
        ((TextView) itemView.findViewById(R.id.update_time_text)).setText(String.format(itemView.getContext().getString(R.string.updated_at_x), new SimpleDateFormat("yyyy-MM-dd").format(filter.updateTime)));

        if (!isTag) {
            ((TextView) itemView.findViewById(R.id.version_text)).setText(filter.version);
        }

        SwitchCompat switchCompat = (SwitchCompat) itemView.findViewById(R.id.state_switch);
        // The old listener is cleared first so that setChecked on a recycled row does not report a
        // change for the filter bound before.
        switchCompat.setOnCheckedChangeListener(null);
        switchCompat.setChecked(filter.active);
        switchCompat.setOnCheckedChangeListener(new SwitchCheckListener(2, filter));

        ProView proView = (ProView) itemView.findViewById(R.id.pro_imagev);
        if (isTag) {
            // The pro badge shows only on tag filters, and only for users on the FREE plan.
            int vi = UserSession.getInstance().plan == HandoffStates.FREE ? 0 : 8;
            proView.setVisibility(vi);
        } else {
            proView.setVisibility(8);
        }

        itemView.setOnClickListener(new FilterItemClickListener(holder, isTag, filter));
        itemView.setOnCreateContextMenuListener(holder);

        // The update button gets a click handler only when the filter has a new version and the
        // button is visible.
        if (!isTag) {
            TextView newVersionText = (TextView) itemView.findViewById(R.id.new_version_text);
            TextView updateBtn = (TextView) itemView.findViewById(R.id.update_btn);
            newVersionText.setVisibility(filter.hasNewVersion ? 0 : 8);
            updateBtn.setVisibility(filter.hasNewVersion ? 0 : 8);

            if (updateBtn.getVisibility() == 0) {
                updateBtn.setOnClickListener(new ClickListener(holder, 5, filter));
            }
        } else {
            TextView i1 = (TextView) itemView.findViewById(R.id.new_version_text);
            TextView i2 = (TextView) itemView.findViewById(R.id.update_btn);
            i1.setVisibility(8);
            i2.setVisibility(8);
        }
    }

    @Override
    public final void onHolderMoved(BaseViewHolder src, int srcPos, BaseViewHolder tgt, int tgtPos) {
        // A real move closes any context menu left open by the long press that started the drag.
        if (srcPos != tgtPos) {
            Activity activity = ViewUtils.findActivity(src.itemView.getContext());
            if (activity != null) {
                activity.closeContextMenu();
            }
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterViewHolder(io.zensatix.m3u8.model.a_2.e(parent, R.layout.item_filter, parent, false));
    }
}
