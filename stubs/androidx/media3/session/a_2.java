// Stand-in for the shrunk name of androidx.media3.session.MediaSessionService: hands on to it by subclassing.
// a = the service's lock object. onGetSession answers no session unless a subclass overrides it.
package androidx.media3.session;

public abstract class a_2 extends MediaSessionService {
    public final Object a = new Object();

    @Override
    public MediaSession onGetSession(MediaSession.ControllerInfo controllerInfo) {
        return null;
    }
}
