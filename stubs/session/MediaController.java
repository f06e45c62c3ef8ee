// Stand-in for the shrunk name of androidx.media3.session.MediaController (constructor and Builder.buildAsync inlined by the shrinker): hands on to it.
package session;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import androidx.media3.common.Player;
import androidx.media3.common.util.BitmapLoader;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.ArrayList;
import java.util.List;

public final class MediaController {
    final Context context;
    final SessionToken token;
    final Bundle connectionHints;
    final Object listener;
    final Looper looper;
    final MediaControllerHolder holder;
    final Object bitmapLoader;
    final long platformTimeoutMs;
    private ListenableFuture<androidx.media3.session.MediaController> pending;
    private androidx.media3.session.MediaController controller;
    private final List<Player.Listener> listeners = new ArrayList<>();

    public MediaController(Context context, SessionToken token, Bundle connectionHints, Object listener, Looper looper,
                           MediaControllerHolder holder, Object bitmapLoader, long platformTimeoutMs) {
        this.context = context;
        this.token = token;
        this.connectionHints = connectionHints;
        this.listener = listener;
        this.looper = looper;
        this.holder = holder;
        this.bitmapLoader = bitmapLoader;
        this.platformTimeoutMs = platformTimeoutMs;
    }

    /** Connects to the session; the holder completes with this controller (or fails). */
    void connect() {
        androidx.media3.session.MediaController.Builder builder =
                new androidx.media3.session.MediaController.Builder(context, token.token)
                        .setConnectionHints(connectionHints)
                        .setApplicationLooper(looper);
        if (listener instanceof androidx.media3.session.MediaController.Listener) {
            builder.setListener((androidx.media3.session.MediaController.Listener) listener);
        }
        if (bitmapLoader instanceof BitmapLoader) {
            builder.setBitmapLoader((BitmapLoader) bitmapLoader);
        }
        pending = builder.buildAsync();
        pending.addListener(() -> {
            try {
                controller = pending.get();
                for (Player.Listener l : listeners) {
                    controller.addListener(l);
                }
                holder.set(this);
            } catch (Exception e) {
                holder.setException(e);
            }
        }, MoreExecutors.directExecutor());
    }

    /**
     * Only releases a controller the holder already has; unlike media3's
     * MediaController.releaseFuture, it does not cancel a connection still in progress.
     */
    public static void releaseFuture(MediaControllerHolder holder) {
        if (holder == null) {
            return;
        }
        Object done = holder.get();
        if (done instanceof MediaController) {
            ((MediaController) done).release();
        }
    }

    public void release() {
        if (controller != null) {
            controller.release();
        } else if (pending != null) {
            androidx.media3.session.MediaController.releaseFuture(pending);
        }
    }

    /**
     * Listeners added before the connection completes are kept and attached once the controller is
     * built.
     */
    public void addListener(Player.Listener l) {
        listeners.add(l);
        if (controller != null) {
            controller.addListener(l);
        }
    }

    /**
     * Until connected, this and the other playback calls do nothing, without the
     * application-thread check media3 applies.
     */
    public void setMediaItem(media.MediaItem item, long startPositionMs) {
        if (controller != null) {
            controller.setMediaItem(item.item, startPositionMs);
        }
    }

    public void prepare() {
        if (controller != null) {
            controller.prepare();
        }
    }

    public void play() {
        if (controller != null) {
            controller.play();
        }
    }

    public void pause() {
        if (controller != null) {
            controller.pause();
        }
    }

    public void stop() {
        if (controller != null) {
            controller.stop();
        }
    }

    public void clearMediaItems() {
        if (controller != null) {
            controller.clearMediaItems();
        }
    }

    /**
     * Gives 0 until connected, without asking any session.
     */
    public long getCurrentPosition() {
        return controller != null ? controller.getCurrentPosition() : 0L;
    }
}
