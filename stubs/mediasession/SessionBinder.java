// Stand-in for media3-session's IMediaSession binder as a controller calls it.
package mediasession;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.Surface;

/**
 * The caller is typed Object, not IMediaController as in media3's IMediaSession.
 */
public interface SessionBinder {
    void setPlaybackParameters(Object caller, int seq, Bundle parameters) throws RemoteException;

    void setVideoSurface(Object caller, int seq, Surface surface) throws RemoteException;

    void setPlaylistMetadata(Object caller, int seq, Bundle metadata) throws RemoteException;

    void setTrackSelectionParameters(Object caller, int seq, Bundle parameters) throws RemoteException;
}
