/*
 * RecyclerView adapter that lists quality options, each a map whose qualityLabel entry becomes the
 * row text. The row at selectedIndex gets the selected background. Each row's click goes through
 * an ActionClickListener that wraps a DispatchingCallback holding this adapter and that row's map.
 */
package app.ui.dialog;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zennodor.stay.R;

import app.adapter.BaseListAdapter;
import app.callback.DispatchingCallback;
import app.ui.settings.ActionClickListener;

import java.util.List;
import java.util.Map;

public final class QualityListAdapter extends BaseListAdapter {

    public final DownloadInfoCallback listener;
    /**
     * Same list that is passed to BaseListAdapter, kept here so rows can be read by position.
     */
    public final List<Map<String, Object>> items2;
    /**
     * Read only while binding, so after a change the rows must be rebound before their backgrounds
     * update.
     */
    public int selectedIndex = 0;

    public QualityListAdapter(List<Map<String, Object>> items, int selectedIndex, DownloadInfoCallback listener) {
        super(items);
        this.items2 = items;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = io.zensatix.m3u8.model.a_2.f(parent, "parent", R.layout.list_item_quality_selected, parent, false);
        return new TitleViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
        Map<String, Object> map = this.items2.get(position);
        // With selectedIndex 2, only position 2 is drawn selected; an index outside the list
        // highlights no row.
        boolean isSelected = position == this.selectedIndex;
        DispatchingCallback qualitySelected = new DispatchingCallback(this, 6, map);
        titleViewHolder.titleView.setOnClickListener(new ActionClickListener(qualitySelected, position, 1));
        Object obj = map.get("qualityLabel");
        // A missing or non-string label sets null text, which leaves the row blank instead of
        // throwing.
        titleViewHolder.titleView.setText(obj instanceof String ? (String) obj : null);
        titleViewHolder.titleView.setBackgroundResource(isSelected ? R.drawable.view_item_selected : R.drawable.view_item_unselected);
    }
}
