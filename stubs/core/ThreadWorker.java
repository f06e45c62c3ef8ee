// Stand-in for the thread Glide's GlideExecutor.DefaultThreadFactory makes (an anonymous Thread subclass): runs its
// runnable at background priority plus THREAD_PRIORITY_MORE_FAVORABLE, like Glide's.
package core;

import android.os.Process;

public class ThreadWorker extends Thread {
    public ThreadWorker(Runnable runnable) {
        super(runnable);
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
        super.run();
    }
}
