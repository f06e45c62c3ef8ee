// Stand-in for media3-session's deferred flush runnable (internal): constructor only, nothing to flush here.
package app.playback;

public class QueueRunnable implements Runnable {
    public final TaskQueue queue;
    public final int kind;

    public QueueRunnable(TaskQueue queue, int kind) {
        this.queue = queue;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
