// Stand-in for media3-session's pending-command bookkeeping (MediaControllerImplBase internals):
// the members DeferredActionTask kind 9 uses.
package app.playback;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import androidx.collection.ArraySet;

public class TaskQueue {
    public final ArraySet<Integer> pendingIds = new ArraySet<>();
    public final SparseArray<Object> pendingRequests = new SparseArray<>();
    public TaskHandle handle;
    public Handler handler = new Handler(Looper.getMainLooper());
}
