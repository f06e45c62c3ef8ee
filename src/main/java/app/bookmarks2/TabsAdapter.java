/*
 * Shows the tab list as a multi-select adapter of SyncTab items, in which items of type 3 are
 * section headers and all others are tabs. Headers titled "pin" and other headers get separate
 * layouts, and headers cannot be selected. Each tab row shows current-tab highlighting, a
 * screenshot or icon, the title, and host and path lines. Drag callbacks move items in the list,
 * and onHolderInserted writes the whole list's grouping and order back to the tabs and tmp_tabs
 * tables of one tab database.
 */
package app.bookmarks2;

import com.zennodor.stay.R;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import app.action.TabManager;
import app.adapter.MultiSelectAdapter;
import app.bookmarks.SyncTab;
import app.bookmarks.TabDao2;
import app.bookmarks.TempTabDao;
import app.storage.BaseDao;
import app.storage.DatabaseProvider;
import app.listener.ChangeListener;
import app.listener.HolderEventListener;
import db.Database;
import app.web.ViewUtils;
import recycler.BaseViewHolder;
import x2.W_2;
import T7.h_2;

public final class TabsAdapter extends MultiSelectAdapter implements ChangeListener, HolderEventListener {
    public final Context context;

    /**
     * The function goes straight to MultiSelectAdapter; context is used only by onHolderRemoved.
     */
    public TabsAdapter(Context context, kotlin.jvm.functions.Function1 function1) {
        super(function1);
        this.context = context;
    }

    @Override
    public final void onHolderMoved(BaseViewHolder source, int i, BaseViewHolder target, int targetPosition) {
        h_2.e(source, "source");
    }

    @Override
    public final void onHolderInserted(BaseViewHolder viewHolder, int i) {
        h_2.e(viewHolder, "viewHolder");
        // arrayList collects the tabs that belong in the tabs table and arrayList2 those that
        // belong in tmp_tabs, each in list order.
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        Database database = DatabaseProvider.tabDb();
        BaseDao tabDao2 = new TabDao2(database);
        TempTabDao tempTabDao = new TempTabDao(database);
        int size = getItems().size();
        // Tabs listed after a divider other than "pin" are kept in tmp_tabs, the rest in tabs.
        boolean afterDivider = false;
        for (int position = 0; position < size; position++) {
            SyncTab syncTab = (SyncTab) getItems().get(position);
            // A "pin" header does not start the second group, so tabs under it stay with the tabs
            // table. Any other header sends every later tab to tmp_tabs.
            if (syncTab.type == 3) {
                if (!h_2.a(syncTab.title, "pin")) {
                    afterDivider = true;
                }
            } else if (!afterDivider) {
                // A dirty tab back in the first group is removed from tmp_tabs and saved again
                // with "insert". The opened-tabs notice goes out only when the current space tab
                // is synced. Both paths clear pinned, so every row of the tabs batch writes pin 0.
                if (syncTab.isDirty) {
                    tempTabDao.deleteTempTab(syncTab.userId, syncTab.uuid);
                    syncTab.pinned = false;
                    syncTab.isDirty = false;
                    syncTab.saveToDatabase("insert");
                    if (TabManager.getInstance().getCurrentSpaceTab().isSynced) {
                        syncTab.notifyOpenedTabs("insert");
                    }
                } else {
                    syncTab.pinned = false;
                }
                arrayList.add(syncTab);
            } else {
                // A clean tab now in the second group is saved with "delete", marked dirty and
                // copied into tmp_tabs. A tab that is already dirty keeps its pinned value and is
                // only repositioned.
                if (!syncTab.isDirty) {
                    syncTab.saveToDatabase("delete");
                    if (TabManager.getInstance().getCurrentSpaceTab().isSynced) {
                        syncTab.notifyOpenedTabs("delete");
                    }
                    syncTab.pinned = false;
                    syncTab.isDirty = true;
                    tempTabDao.insertTempTab(syncTab);
                }
                arrayList2.add(syncTab);
            }
        }
        if (!arrayList.isEmpty()) {
            ArrayList arrayList3 = new ArrayList();
            // tab_pos is the index within each group, not within the whole list. For items pin
            // header, A, B, other header, C, the tabs batch writes 0 for A and 1 for B, and the
            // tmp_tabs batch writes 0 for C.
            for (int tabPosition = 0; tabPosition < arrayList.size(); tabPosition++) {
                Object[] objArr = new Object[5];
                SyncTab syncTab2 = (SyncTab) arrayList.get(tabPosition);
                objArr[0] = Integer.valueOf(syncTab2.pinned ? 1 : 0);
                objArr[1] = Integer.valueOf(tabPosition);
                objArr[2] = android.support.v4.media.c_2.h();
                objArr[3] = syncTab2.userId;
                objArr[4] = syncTab2.uuid;
                arrayList3.add(objArr);
            }
            tabDao2.database.executeBatch("UPDATE tabs SET pin = ?, tab_pos = ?, update_time = ? WHERE user_id = ? AND uuid = ?;", arrayList3);
        }
        if (!arrayList2.isEmpty()) {
            ArrayList arrayList4 = new ArrayList();
            for (int tabPosition = 0; tabPosition < arrayList2.size(); tabPosition++) {
                Object[] objArr2 = new Object[5];
                SyncTab syncTab3 = (SyncTab) arrayList2.get(tabPosition);
                objArr2[0] = Integer.valueOf(syncTab3.pinned ? 1 : 0);
                objArr2[1] = Integer.valueOf(tabPosition);
                objArr2[2] = android.support.v4.media.c_2.h();
                objArr2[3] = syncTab3.userId;
                objArr2[4] = syncTab3.uuid;
                arrayList4.add(objArr2);
            }
            tempTabDao.database.executeBatch("UPDATE tmp_tabs SET pin = ?, tab_pos = ?, update_time = ? WHERE user_id = ? AND uuid = ?;", arrayList4);
        }
        // Both DAOs share this database, so it is closed only after both batches have run.
        database.close();
    }

    @Override
    public final void onHolderChanged(BaseViewHolder viewHolder, int fromPosition, int toPosition) {
        h_2.e(viewHolder, "viewHolder");
        // Positions are written to the database by onHolderInserted, not here.
        moveItem(fromPosition, toPosition);
    }

    @Override
    public final void onHolderRemoved(BaseViewHolder viewHolder) {
        ViewUtils.notifyTabsChanged(this.context);
    }

    @Override
    public final void bindItem(W_2 holder, int i) {
        h_2.e(holder, "holder");
        if (holder instanceof SpaceItemViewHolder) {
            SpaceItemViewHolder tabHolder = (SpaceItemViewHolder) holder;
            SyncTab syncTab = (SyncTab) getItems().get(i);
            h_2.e(syncTab, "tab");
            tabHolder.tab = syncTab;
            String str = syncTab.uuid;
            SyncTab syncTab2 = TabManager.getInstance().lastTab;
            String noPath = null;
            // The row counts as current when its uuid equals the uuid of TabManager's lastTab;
            // when there is no lastTab, the uuid is compared with null.
            boolean isCurrent = h_2.a(str, syncTab2 != null ? syncTab2.uuid : null);
            View currentIndicator = tabHolder.detailText;
            View itemView = tabHolder.a;
            // The current tab gets the item background and a visible detail view. Other rows clear
            // the background with 0 and hide that view with GONE (8).
            if (isCurrent) {
                itemView.setBackgroundResource(R.drawable.bg_tab_item);
                currentIndicator.setVisibility(0);
            } else {
                itemView.setBackgroundResource(0);
                currentIndicator.setVisibility(8);
            }
            String screenshotUrl = syncTab.screenshotUrl;
            ImageView iconView = tabHolder.trailingIcon;
            ImageView screenshotView = tabHolder.leadingIcon;
            // When screenshotUrl is non-null and l_2.a0 returns false for it, the screenshot is
            // shown and the trailing icon hidden. Otherwise iconUrl goes to the trailing icon, and
            // the status icon always gets iconUrl.
            if (screenshotUrl != null && !b8.l_2.a0(screenshotUrl)) {
                screenshotView.setVisibility(0);
                iconView.setVisibility(8);
                Glide.with(itemView).load(syncTab.screenshotUrl).into(screenshotView);
            } else {
                screenshotView.setVisibility(8);
                iconView.setVisibility(0);
                Glide.with(itemView).load(syncTab.iconUrl).into(iconView);
            }
            Glide.with(itemView).load(syncTab.iconUrl).into(tabHolder.statusIcon);
            tabHolder.secondaryText.setText(syncTab.title);
            URL url = null;
            try {
                url = new URL(syncTab.url);
            } catch (MalformedURLException unused) {
            }
            // An unparsable URL leaves url null, so the host line is set to null text.
            String host;
            String hostText;
            if (url != null && (host = url.getHost()) != null) {
                hostText = b8.t_2.N(host, "www.", "");
            } else {
                hostText = null;
            }
            tabHolder.primaryText.setText(hostText);
            String url2 = syncTab.url;
            h_2.d(url2, "getUrl(...)");
            String str2;
            // URLs passing this extension-scheme check show a fixed placeholder. For other URLs,
            // the host text and the URL path are passed to D.g_2.j for the third line.
            if (b8.t_2.P(url2, "stay-extension", false)) {
                str2 = "stay-extension://...";
            } else {
                String host2;
                String str3;
                if (url != null && (host2 = url.getHost()) != null) {
                    str3 = b8.t_2.N(host2, "www.", "");
                } else {
                    str3 = null;
                }
                str2 = D.g_2.j(str3, url != null ? url.getPath() : noPath);
            }
            tabHolder.tertiaryText.setText(str2);
            tabHolder.menuButton.setImageResource(R.drawable.ic_tab_action);
        }
    }

    @Override
    public final W_2 createItemHolder(ViewGroup viewGroup, int i) {
        W_2 holder;
        // View type 0 is the pinned header, 1 is the other header with two clickable areas, and
        // anything else is a tab row; these numbers must match getItemViewType.
        if (i != 0) {
            if (i != 1) {
                View itemView = io.zensatix.m3u8.model.a_2.e(viewGroup, R.layout.item_space_tab, viewGroup, false);
                h_2.b(itemView);
                holder = new SpaceItemViewHolder(itemView);
            } else {
                View view = io.zensatix.m3u8.model.a_2.e(viewGroup, R.layout.item_tabs_header_open, viewGroup, false);
                h_2.b(view);
                holder = new SecondaryViewHolder(view);
                view.findViewById(R.id.date_sort_view).setOnClickListener(new SpaceClickListener(view, 1));
                view.findViewById(R.id.second_action_layout).setOnClickListener(new SpaceClickListener(view, 2));
            }
        } else {
            View view = io.zensatix.m3u8.model.a_2.e(viewGroup, R.layout.item_tabs_header_pinned, viewGroup, false);
            h_2.b(view);
            holder = new EmptyViewHolder(view);
            view.findViewById(R.id.second_action_layout).setOnClickListener(new SpaceClickListener(view, 0));
        }
        return holder;
    }

    @Override
    public final int getItemViewType(int i) {
        // A type-3 item titled "pin" gives 0, a type-3 item with any other title gives 1, and an
        // item of any other type gives 2.
        SyncTab syncTab = (SyncTab) getItems().get(i);
        if (syncTab.type == 3) {
            return h_2.a(((SyncTab) getItems().get(i)).title, "pin") ? 0 : 1;
        }
        return 2;
    }

    @Override
    public final boolean isSelectable(int i) {
        // Headers are excluded, so only tab rows can be selected.
        return ((SyncTab) getItems().get(i)).type != 3;
    }
}
