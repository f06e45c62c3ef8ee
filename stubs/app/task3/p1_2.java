// Stand-in for media3 session internals under their shrunk names (no public counterpart; BlobDataTask kinds 6-12, not called by the app): SessionCommands (v = toBundle).
package app.task3;

import android.os.Bundle;

public class p1_2 {
    public Bundle v() {
        return new Bundle();
    }
}
