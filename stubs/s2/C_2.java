// Stand-in for the shrunk name of media3's legacy MediaSessionCompat holder: c.b is the platform session token.
package s2;

import android.media.session.MediaSession;

public class C_2 {
    public final Token c = new Token();

    public static class Token {
        public MediaSession.Token b;
    }
}
