// Stand-in for the shrunk name of androidx.media3.session.SessionToken (impl.isLegacySession inlined): hands on to it.
package session;

import android.content.ComponentName;
import android.content.Context;

public final class SessionToken {
    public final androidx.media3.session.SessionToken token;
    public final Impl impl;

    public SessionToken(Context context, ComponentName serviceComponent) {
        this.token = new androidx.media3.session.SessionToken(context, serviceComponent);
        this.impl = new Impl(token);
    }

    public static final class Impl {
        private final androidx.media3.session.SessionToken token;

        Impl(androidx.media3.session.SessionToken token) {
            this.token = token;
        }

        /** A legacy (platform MediaSession / MediaBrowserService) token: none of media3's own types. */
        public boolean isLegacySession() {
            int type = token.getType();
            return type != androidx.media3.session.SessionToken.TYPE_SESSION
                    && type != androidx.media3.session.SessionToken.TYPE_SESSION_SERVICE
                    && type != androidx.media3.session.SessionToken.TYPE_LIBRARY_SERVICE;
        }
    }
}
