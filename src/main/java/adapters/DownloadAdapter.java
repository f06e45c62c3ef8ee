/*
 * Script list of the GreasyFork screen (kind 2): one row per script map of /userscript/trending
 * (modelList) or /userscript/searchGreasyfork (greasyForkItems), showing name, description and
 * author. The row keeps the script's file address (url, missing in search results) and its page
 * link; the install button (ClickListener kind 10 in ScriptViewHolder) loads the file address
 * directly or asks the server for it by the page link.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseListAdapter;
import app.script.ui.ScriptViewHolder;

import com.zennodor.stay.R;

import java.util.Map;

public final class DownloadAdapter extends BaseListAdapter {
    public final int kind;

    public DownloadAdapter(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_greasy_fork_script, parent, false);
        return new ScriptViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ScriptViewHolder scriptHolder = (ScriptViewHolder) holder;
        Map script = (Map) getItems().get(position);
        scriptHolder.titleView.setText(text(script.get("name")));
        scriptHolder.subtitleView.setText(text(script.get("desc")));
        scriptHolder.statusView.setText(text(script.get("author")));
        Object url = script.get("url");
        scriptHolder.label = url instanceof String ? (String) url : null;
        Object link = script.get("link");
        scriptHolder.detail = link instanceof String ? (String) link : null;
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
