// Stand-in for media3 session internals under their shrunk names (no public counterpart; BlobDataTask kinds 6-12, not called by the app): the remote controller's callback (a = its binder interface).
package app.task3;

import android.os.IInterface;

public class d1_2 {
    public IInterface a;
}
