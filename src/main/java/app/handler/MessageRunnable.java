package app.handler;

import app.ui.dialog.DownloadDialogFragment;

/**
 * UI-thread step with one message (posted by ActionLambda).
 * kind 16: the points were consumed for a download: the download dialog starts the download,
 * recording the consume id it got back (the message).
 */
public final class MessageRunnable implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object message;

    public MessageRunnable(Object owner, int kind, Object message) {
        this.owner = owner;
        this.kind = kind;
        this.message = message;
    }

    @Override
    public final void run() {
        if (kind == 16) {
            ((DownloadDialogFragment) owner).startDownload((String) message);
        }
    }
}
