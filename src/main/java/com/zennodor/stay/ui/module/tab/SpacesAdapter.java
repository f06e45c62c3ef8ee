/*
 * Shows a list of tabs split by header rows into a pinned section, a normal section and a removed
 * section, and lets the user reorder them by dragging. Each drag step reorders the in-memory
 * items. When the drag ends, onItemDragEnd walks the whole list, works out each tab's section from
 * the headers before it, updates its pinned and dirty flags, and writes its new position to the
 * database in batches. getItemViewType turns header rows into view types 0 or 1 and tab rows into
 * 2. onCreateViewHolder picks a layout from that type, and onBindViewHolder fills in only tab
 * rows.
 */
package com.zennodor.stay.ui.module.tab;

import data.PinnedTabsTable;
import data.TabsTable;
import data.Tab;

import sql.Session;

import app.kotlin.Checks;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.d_2;
import com.zennodor.stay.R;

import drag.OnItemDragEndListener;
import drag.OnItemDragListener;

import holders.DividerViewHolder;
import holders.PinHolder;
import holders.RowClickListener;
import holders.TabItemViewHolder;

import text.StringEdits;
import text.StringTests;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import adapter.ItemAdapter;

import recycler.ViewHolder;

import db.Database;
import db.Table;

import state.TabManager;

import time.TimeUtils;

import helpers.Helpers;

import dimens.Dimens;

public final class SpacesAdapter extends ItemAdapter implements OnItemDragListener, OnItemDragEndListener {
    /**
     * Kept for the drag-start call. The constructor checks it after assigning it.
     */
    public final Context context;

    public SpacesAdapter(Context context) {
        super();
        this.context = context;
        Checks.checkParam(context, "context");
    }

    @Override // OnItemDragListener
    public void onItemDragMoving(ViewHolder source, int from, ViewHolder target, int to) {
        // Only checks the argument; the actual reordering happens in onItemMoved.
        Checks.checkParam(source, "source");
    }

    @Override // OnItemDragListener
    public void onItemMoved(ViewHolder viewHolder, int from, int to) {
        Checks.checkParam(viewHolder, "viewHolder");
        // Reorders items through the inherited moveItem, so that onItemDragEnd later reads the
        // order the user sees.
        moveItem(from, to);
    }

    @Override // OnItemDragListener
    public void onItemDragStart(ViewHolder viewHolder) {
        d_2.x(this.context);
    }

    @Override // OnItemDragEndListener
    public void onItemDragEnd(ViewHolder viewHolder) {
        Checks.checkParam(viewHolder, "viewHolder");
        // fixTabs collects tabs in the pinned and normal sections, and arrayList collects tabs in
        // the removed section.
        List fixTabs = (List<Tab>)new ArrayList();
        List<Tab> arrayList = new ArrayList<>();
        Session sess = Database.open();
        Table pinnedTabsTable = new PinnedTabsTable(sess);
        TabsTable tabsTable = new TabsTable(sess);
        int size = this.items.size();
        // oldPinned stays true until the "pin" header is passed, and empty turns true at any other
        // header. Example: [A, pin header, B, other header, C] puts A in pinned, B in normal and C
        // in removed. oldPinned is tested first, so tabs above the "pin" header stay pinned even
        // if another header came earlier.
        boolean oldPinned = true;
        boolean empty = false;

        // Header rows (type 3) split the list into pinned, normal and removed sections.
        for (int i = 0; i < size; i++) {
            Tab tab = (Tab) this.items.get(i);
            if (tab.type == 3) {
                if (Checks.equal(tab.name, "pin")) {
                    oldPinned = false;
                } else {
                    empty = true;
                }
            } else if (oldPinned) {
                // A dirty tab here was dragged back out of the removed section. It is taken out of
                // TabsTable, marked clean and recorded as an insert, and it is also synced as an
                // insert when sync is on.
                if (tab.dirty) {
                    tabsTable.remove(tab.userId, tab.uuid);
                    tab.pinned = true;
                    tab.dirty = false;
                    tab.recordOperation("insert");
                    if (TabManager.getInstance().getSettings().syncEnabled) {
                        tab.syncOperation("insert");
                    }
                } else {
                    tab.pinned = true;
                }
                fixTabs.add(tab);
            } else if (!empty) {
                if (tab.dirty) {
                    tabsTable.remove(tab.userId, tab.uuid);
                    tab.pinned = false;
                    tab.dirty = false;
                    tab.recordOperation("insert");
                    if (TabManager.getInstance().getSettings().syncEnabled) {
                        tab.syncOperation("insert");
                    }
                } else {
                    tab.pinned = false;
                }
                fixTabs.add(tab);
            } else {
                // Only a tab that was not dirty is newly removed. It is recorded and synced as a
                // delete, marked dirty and added to TabsTable. A tab that was already dirty skips
                // this step, so it is not recorded a second time.
                if (!tab.dirty) {
                    tab.recordOperation("delete");
                    if (TabManager.getInstance().getSettings().syncEnabled) {
                        tab.syncOperation("delete");
                    }
                    tab.pinned = false;
                    tab.dirty = true;
                    tabsTable.add(tab);
                }
                arrayList.add(tab);
            }
        }
        if (!fixTabs.isEmpty()) {
            List arrayList3 = (List<Object[]>) new ArrayList();
            for (int i = 0; i < fixTabs.size(); i++) {
                Object[] objArr = new Object[5];
                // Each row follows the placeholder order of the UPDATE: pin, tab_pos, update_time,
                // user_id, uuid.
                objArr[0] = ((Tab) fixTabs.get(i)).pinned ? 1 : 0;
                // Positions count through fixTabs, so pinned and normal tabs share one sequence.
                // With 2 pinned and 3 normal tabs, the positions run 0 to 4.
                objArr[1] = Integer.valueOf(i);
                objArr[2] = TimeUtils.now();
                objArr[3] = ((Tab) fixTabs.get(i)).userId;
                objArr[4] = ((Tab) fixTabs.get(i)).uuid;
                arrayList3.add(objArr);
            }
            pinnedTabsTable.session.executeBatch("UPDATE tabs SET pin = ?, tab_pos = ?, update_time = ? WHERE user_id = ? AND uuid = ?;", arrayList3);
        }
        if (!arrayList.isEmpty()) {
            List arrayList2 = new ArrayList();
            for (int i = 0; i < arrayList.size(); i++) {
                Object[] objArr = new Object[5];
                objArr[0] = ((Tab) arrayList.get(i)).pinned ? 1 : 0;
                // Removed tabs get their own sequence, starting again at 0.
                objArr[1] = Integer.valueOf(i);
                objArr[2] = TimeUtils.now();
                objArr[3] = ((Tab) arrayList.get(i)).userId;
                objArr[4] = ((Tab) arrayList.get(i)).uuid;
                arrayList2.add(objArr);
            }
            tabsTable.session.executeBatch("UPDATE tmp_tabs SET pin = ?, tab_pos = ?, update_time = ? WHERE user_id = ? AND uuid = ?;", arrayList2);
        }
        // The session is closed only after both batches, because both tables work on this one
        // session.
        sess.close();
    }

    @Override // ItemAdapter
    public int getItemViewType(int position) {
        // Example: a header named "pin" gives 0, any other header gives 1, and every non-header
        // tab gives 2.
        return ((Tab) this.items.get(position)).type == 3 ? (Checks.equal(((Tab) this.items.get(position)).name, "pin") ? 0 : 1) : 2;
    }

    @Override // ItemAdapter
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        int backerInt;
        if (viewHolder instanceof TabItemViewHolder) {
            TabItemViewHolder holder = (TabItemViewHolder) viewHolder;
            Tab tab = (Tab) this.items.get(position);
            Checks.checkParam(tab, "tab");
            holder.tab = tab;
            Tab currentTab = TabManager.getInstance().currentTab;
            // Highlights the row of the current tab. Resource 0 clears the background so that a
            // recycled row does not keep an old highlight.
            if (Checks.equal(tab.uuid, currentTab != null ? currentTab.uuid : null)) {
                backerInt = R.drawable.bg_tab_item_selected;
            } else {
                backerInt = 0;
            }
            holder.itemView.setBackgroundResource(backerInt);
            URL url = null;
            // With no icon URL, the preview is shrunk to 25dp and shows the fallback icon.
            // Otherwise it is set to -1 (match parent) and loads the icon URL. Both branches set
            // the size because holders are reused.
            if (tab.iconUrl == null || StringTests.isBlank(tab.iconUrl)) {
                ViewGroup.LayoutParams layoutParams = holder.preview.getLayoutParams();
                layoutParams.width = Dimens.dp(25);
                layoutParams.height = Dimens.dp(25);
                holder.preview.setLayoutParams(layoutParams);
                com.bumptech.glide.Glide.with(holder.itemView).load(tab.fallbackIcon).into(holder.preview);
            } else {
                ViewGroup.LayoutParams layoutParams2 = holder.preview.getLayoutParams();
                layoutParams2.width = -1;
                layoutParams2.height = -1;
                holder.preview.setLayoutParams(layoutParams2);
                com.bumptech.glide.Glide.with(holder.itemView).load(tab.iconUrl).into(holder.preview);
            }
            com.bumptech.glide.Glide.with(holder.itemView).load(tab.fallbackIcon).into(holder.favicon);
            holder.title.setText(tab.name);
            try {
                url = new URL(tab.url);
            } catch (MalformedURLException e) {
                // An unparsable address leaves url null.
            }
            holder.host.setText(url != null && url.getHost() != null ? StringEdits.replace(url.getHost(), "www.", "") : null);
            holder.address.setText(Helpers.join(url != null && url.getHost() != null ? StringEdits.replace(url.getHost(), "www.", "") : null, url != null ? url.getPath() : null));
            holder.dragHandle.setImageResource(R.drawable.ic_list_drag);
        }
    }

    @Override // ItemAdapter
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Checks.checkParam(parent, "parent");
        // Type 0 inflates item_top as a PinHolder with a click listener on its add view. Type 1
        // inflates item_all_tab as a DividerViewHolder with a listener on top_sites. Any other
        // type inflates item_tab as a TabItemViewHolder.
        if (viewType != 0) {
            if (viewType != 1) {
                View layout = Helpers.inflate(parent, R.layout.item_tab, parent, false);
                Checks.notNull(layout);
                return new TabItemViewHolder(layout);
            }
            View layout2 = Helpers.inflate(parent, R.layout.item_all_tab, parent, false);
            Checks.notNull(layout2);
            ViewHolder vh = new DividerViewHolder(layout2);
            layout2.findViewById(R.id.top_sites).setOnClickListener(new RowClickListener(layout2, 1));
            return vh;
        }
        View layout3 = Helpers.inflate(parent, R.layout.item_top, parent, false);
        Checks.notNull(layout3);
        ViewHolder vh2 = new PinHolder(layout3);
        layout3.findViewById(R.id.add).setOnClickListener(new RowClickListener(layout3, 0));
        return vh2;
    }
}
