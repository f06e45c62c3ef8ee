// Stand-in for media3-session's IMediaSession binder interface as the controller calls it (package-private in media3):
// flushCommandQueue(caller) and the reply of a session result.
package app.task3;

import android.os.Bundle;
import android.os.RemoteException;

public interface ControllerCallback {
    void flushCommandQueue(Object caller) throws RemoteException;

    void sendSessionResult(Object caller, int sequenceNumber, Bundle sessionResult) throws RemoteException;
}
