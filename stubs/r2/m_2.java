// Stand-in for the shrunk name of media3's IMediaController (Q = onConnected(seq, connectionResult)).
package r2;

import android.os.Bundle;
import android.os.RemoteException;

public interface m_2 {
    void Q(int sequenceNumber, Bundle connectionResult) throws RemoteException;
}
