// Stand-in for media3 session internals with no public counterpart (BitmapCallbackTask kinds 0-5, not called by the app): MediaSessionLegacyStub.
package app.task3;

import android.os.RemoteException;

public class LegacyStub {
    public final ControllerManager controllerManager = new ControllerManager();
    public final SessionHolder sessionHolder = new SessionHolder();

    public static class ControllerManager {
        public void setPlayer(int index, PlayerWrapper player) throws RemoteException {
        }
    }

    public static class SessionHolder {
        public Object compat;
    }
}
