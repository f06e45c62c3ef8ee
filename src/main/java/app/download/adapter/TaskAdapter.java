package app.download.adapter;

import com.zennodor.stay.R;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.BaseListAdapter;
import app.download.DownloadItem2;

import androidx.recyclerview.widget.RecyclerView;

/**
 * List of the running downloads (DownloadManager.tasks) in the download tab: one row per task
 * with its progress (layout 2131492955, as in the current-tasks list).
 */
public final class TaskAdapter extends BaseListAdapter {
    public final int kind;

    public TaskAdapter(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DownloadItem2 item = (DownloadItem2) this.getItems().get(position);
        ((DownloadTaskViewHolder) holder).bind(item);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = io.zensatix.m3u8.model.a_2.e(parent, R.layout.item_download_task, parent, false);
        return new DownloadTaskViewHolder(view);
    }
}
