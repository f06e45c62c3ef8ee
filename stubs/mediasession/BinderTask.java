// Stand-in for media3-session's MediaControllerImplBase.RemoteSessionTask.
package mediasession;

import android.os.RemoteException;

public interface BinderTask {
    void notifyControllerEvent(SessionBinder session, int seq) throws RemoteException;
}
