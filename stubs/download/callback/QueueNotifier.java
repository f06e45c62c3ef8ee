// Stand-in for Fetch2 internals (Fetch2 is not served; BitmapCallbackTask kinds 14/15/24/26, not called by the app): posts queue notices to its handler.
package download.callback;

import android.os.Handler;
import android.os.Looper;

public class QueueNotifier {
    public final Handler executor = new Handler(Looper.getMainLooper());
}
