/*
 * The list of the search suggestion page: a header row (label, index 100) followed by PageState
 * rows: remote search suggestions (index 12), open tabs (101, pageData), bookmarks (102, tabData)
 * and history (103, menuData). Writers fill items under a lock on items and then call refresh
 * on the list's view thread. A tap on a row posts SearchItemDidClick with the row as "searchItem".
 */
package app.browser.tab2;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.browser.tab.PageState;
import app.web.EventBus;
import com.zennodor.stay.util.Event;
import util.BundleUtil;

public final class SuggestionList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List items = new ArrayList();
    public final PageState header = new PageState();
    /** The RecyclerView showing this list, once attached. */
    public RecyclerView view;
    private final List shown = new ArrayList();

    public SuggestionList() {
        header.index = 100;
        header.label = "";
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.view = recyclerView;
    }

    /** Shows the current items (copied under the lock). */
    public void refresh() {
        synchronized (items) {
            shown.clear();
            shown.addAll(items);
        }
        notifyDataSetChanged();
    }

    private static String textOf(PageState item) {
        if (item.label != null) {
            return item.label;
        }
        if (item.pageData != null) {
            return item.pageData.title == null || item.pageData.title.isEmpty() ? item.pageData.url : item.pageData.title;
        }
        if (item.tabData != null) {
            return item.tabData.title == null || item.tabData.title.isEmpty() ? item.tabData.url : item.tabData.title;
        }
        if (item.menuData != null) {
            return item.menuData.title == null || item.menuData.title.isEmpty() ? item.menuData.url : item.menuData.title;
        }
        return "";
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        int pad = (int) (parent.getResources().getDisplayMetrics().density * 12);
        text.setPadding(pad, pad, pad, pad);
        text.setTextColor(0xFF222222);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(text) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PageState item = (PageState) shown.get(position);
        TextView text = (TextView) holder.itemView;
        text.setText(textOf(item));
        boolean isHeader = item.index == 100;
        text.setTypeface(null, isHeader ? Typeface.BOLD : Typeface.NORMAL);
        text.setTextColor(isHeader ? 0xFF757575 : 0xFF222222);
        if (isHeader) {
            text.setOnClickListener(null);
        } else {
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.postDelayed(new Event.SearchItemDidClick(BundleUtil.of(item, "searchItem")), 0L);
                }
            });
        }
    }
}
