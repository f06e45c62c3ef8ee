/*
 * Runnable that hands its stored download item to the owning DownloadDialogFragment's insertTask
 * when run. kind selects a branch, but both branches make the same call, so kind does not change
 * the outcome.
 */
package app.ui.dialog;

import app.download.DownloadItem2;

public final class DeferredRunnable implements Runnable {
    public final int kind;
    public final DownloadDialogFragment owner;
    public final DownloadItem2 item;

    public DeferredRunnable(DownloadDialogFragment downloaddialogfragment, DownloadItem2 downloaditem2, int i) {
        this.kind = i;
        this.owner = downloaddialogfragment;
        this.item = downloaditem2;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.owner.insertTask(this.item);
                return;
            default:
                this.owner.insertTask(this.item);
                return;
        }
    }
}
