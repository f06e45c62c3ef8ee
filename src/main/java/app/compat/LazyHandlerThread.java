/*
 * Looper thread that creates its Handler on the first request; double-checked locking on the
 * volatile field gives every caller the same Handler.
 */
package app.compat;

import android.os.Handler;
import android.os.HandlerThread;

public final class LazyHandlerThread extends HandlerThread {

    public volatile Handler handler;

    public LazyHandlerThread(String name) {
        super(name);
    }

    /**
     * HandlerThread.getLooper waits for a started thread's looper, and returns null if the thread
     * was never started or has quit. In that case a message is printed and null is returned.
     */
    public final Handler getHandler() {
        if (handler == null) synchronized (this) {
            if (handler == null) {
                if (getLooper() != null)
                    handler = new Handler(getLooper());
                else
                    System.err.println("QueueHandlerThread getHandler getLooper is null");
            }
        }
        return this.handler;
    }
}
