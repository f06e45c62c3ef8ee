// Stand-in for the shrunk multi-role Runnable (tasks.IndexedRunnable): kind 5 is Glide's ActiveResources reference
// queue loop, handing each collected reference to common.BookmarkAdapterHolder.cleanupActiveReference.
package tasks;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;

public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public IndexedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind != 5) {
            return;
        }
        common.BookmarkAdapterHolder holder = (common.BookmarkAdapterHolder) target;
        ReferenceQueue queue = (ReferenceQueue) holder.second;
        // Stops once the thread is interrupted; Glide's loop instead runs until its shutdown flag
        // is set.
        while (!Thread.currentThread().isInterrupted()) {
            try {
                Reference reference = queue.remove();
                if (reference instanceof engine.ResourceWeakReference) {
                    holder.cleanupActiveReference((engine.ResourceWeakReference) reference);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
