// Stand-in for the shrunk multi-role ThreadFactory (threads.NamedThreadFactory): kind 1 is Glide's ActiveResources
// factory, one background-priority thread named "glide-active-resources".
package threads;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;

    public NamedThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(() -> {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            runnable.run();
        }, kind == 1 ? "glide-active-resources" : "worker-" + kind);
        thread.setDaemon(true);
        return thread;
    }
}
