// Stand-in for media3 session internals under their shrunk names (no public counterpart; BlobDataTask kinds 6-12, not called by the app): the in-process controller callback (gets the connection state as a binder).
package app.task3;

import android.os.Bundle;

public class e0_2 implements r2.m_2 {
    public Bundle lastConnected;

    @Override
    public void Q(int sequenceNumber, Bundle connectionResult) {
        lastConnected = connectionResult;
    }
}
