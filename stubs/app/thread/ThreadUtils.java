// Stand-in for the small helpers CameraX's renderer inlines: set an atomic flag, join a thread without throwing.
package app.thread;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ThreadUtils {
    private ThreadUtils() {
    }

    public static void setFlag(AtomicBoolean flag, boolean value) {
        flag.set(value);
    }

    /** Waits for the thread to end; an interrupt is kept on the calling thread. */
    public static void joinThread(Thread thread) {
        if (thread == null) {
            return;
        }
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
