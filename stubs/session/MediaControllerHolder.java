// Stand-in for the shrunk name of media3's MediaControllerHolder (the future buildAsync returns): holds the connected controller.
package session;

import android.os.Looper;

import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.Executor;

public final class MediaControllerHolder {
    public final Looper looper;
    final SettableFuture<MediaController> future = SettableFuture.create();

    public MediaControllerHolder(Looper looper) {
        this.looper = looper;
    }

    public void set(MediaController controller) {
        future.set(controller);
    }

    public void setException(Throwable error) {
        future.setException(error);
    }

    public void addListener(Runnable listener, Executor executor) {
        future.addListener(listener, executor);
    }

    public boolean isDone() {
        return future.isDone();
    }

    /** The connected controller, or null when the connection failed or is not done yet. */
    public Object get() {
        if (!future.isDone()) {
            return null;
        }
        try {
            return future.get();
        } catch (Exception e) {
            return null;
        }
    }
}
