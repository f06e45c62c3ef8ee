// Stand-in for a shrunk library runnable (TaskHolder work of a kind); the internal work has no public counterpart.
package app.task3;

public class TaskHolderRunnable implements Runnable {
    public final TaskHolder holder;
    public final int kind;

    public TaskHolderRunnable(TaskHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
