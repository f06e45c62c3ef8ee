// Stand-in for a Fetch2 callback receiving (download snapshot, extra) pairs (BitmapCallbackTask kind 24).
package app.bridge;

import java.util.List;

public interface ResultBridge {
    void onResult(List list);
}
