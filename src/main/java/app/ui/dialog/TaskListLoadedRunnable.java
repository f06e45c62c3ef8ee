package app.ui.dialog;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ItemAdapter;
import app.databinding.TaskListBinding;

import java.util.List;

/**
 * Shows the task list that /point/tasks returned (ActionCallback kind 0) in the task sheet, on the
 * UI thread: one row per task map (ItemAdapter kind 5, DetailViewHolder); a tap on a row goes to
 * ActionCallback kind 1, which hands the task's action on and dismisses the sheet. Nothing is
 * shown when the sheet's view is already gone.
 */
public final class TaskListLoadedRunnable implements Runnable {
    public final List tasks;
    public final TaskListFragment owner;

    public TaskListLoadedRunnable(List tasks, TaskListFragment owner) {
        this.tasks = tasks;
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.getView() == null) {
            return;
        }
        RecyclerView recyclerView = ((TaskListBinding) this.owner.getBinding()).recyclerView;
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this.owner.requireContext()));
        }
        recyclerView.setAdapter(new ItemAdapter(this.tasks, new ActionCallback(this.owner, 1), 5));
    }
}
