package app.callback;

/** The saved state of a plain download task: its folder under files/dm and the id of its Fetch request. */
public final class TaskState {
    public final String taskPath;
    public final int taskId;

    public TaskState(String taskPath, int taskId) {
        this.taskPath = taskPath;
        this.taskId = taskId;
    }
}
