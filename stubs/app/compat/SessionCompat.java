// Stand-in for media3 session internals with no public counterpart (BitmapCallbackTask kinds 0-5, not called by the app): MediaSessionCompat, holding the platform MediaSession.
package app.compat;

import android.media.session.MediaSession;

public class SessionCompat {
    public MediaSession mediaSession;
}
