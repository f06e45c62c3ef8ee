/*
 * Lists the download tasks held in DownloadManager.tasks. initView creates the TaskAdapter, fills
 * it and attaches it with a vertical LinearLayoutManager. eventNames subscribes to
 * DownloadNotifyReloadData, which DownloadTaskViewHolder posts after a delete, and reload refills
 * the adapter from the same list.
 */
package app.download.adapter;

import com.zennodor.stay.R;
import base.BaseFragment;
import app.databinding.TaskListBinding;
import app.callback.DownloadManager;

import android.support.v4.media.session.b_2;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zennodor.stay.util.Event;

import java.util.List;

public final class TaskListFragment extends BaseFragment<TaskListBinding> {
    public TaskAdapter taskAdapter;

    @Override
    public final List eventNames() {
        String name = Event.DownloadNotifyReloadData.Companion.getName();
        return java.util.Collections.singletonList(name);
    }

    @Override
    public final void initView() {
        this.taskAdapter = new TaskAdapter(0);
        this.taskAdapter.setItems(DownloadManager.tasks);
        ((TaskListBinding) getBinding()).list.setAdapter(this.taskAdapter);
        ((TaskListBinding) getBinding()).list.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public final void reload() {
        // Relies on initView having created taskAdapter, and passes the shared
        // DownloadManager.tasks reference again.
        this.taskAdapter.setItems(DownloadManager.tasks);
    }

    @Override
    public final ViewBinding inflateBinding(ViewGroup viewGroup) {
        View inflate = getLayoutInflater().inflate(R.layout.fragment_task_list, viewGroup, false);
        RecyclerView recyclerView = (RecyclerView) b_2.n(inflate, R.id.task_list);
        if (recyclerView != null) {
            return new TaskListBinding((LinearLayout) inflate, recyclerView);
        }
        // The exception names task_list, the only view this binding requires.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.task_list)));
    }
}
