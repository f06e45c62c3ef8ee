// Stand-in for media3's SessionToken as MediaControllerImplBase builds its connected token (SessionTokenImplBase
// behind impl).
package app.task3;

import android.media.session.MediaSession;
import android.os.Bundle;

public class SessionToken {
    public final Impl impl;

    public SessionToken(int uid, int libraryVersion, int interfaceVersion, String packageName, SessionBinder binder, Bundle extras, MediaSession.Token platformToken) {
        this.impl = new Impl(uid, libraryVersion, interfaceVersion, packageName, binder, extras, platformToken);
    }

    /**
     * Unlike media3's SessionTokenImplBase, this keeps no session type, service name or component
     * name, only the values the controller's connected token is built from.
     */
    public static class Impl {
        public final int uid;
        public final int libraryVersion;
        public final int interfaceVersion;
        public final String packageName;
        public final SessionBinder binder;
        public final Bundle extras;
        public final MediaSession.Token platformToken;

        public Impl(int uid, int libraryVersion, int interfaceVersion, String packageName, SessionBinder binder, Bundle extras, MediaSession.Token platformToken) {
            this.uid = uid;
            this.libraryVersion = libraryVersion;
            this.interfaceVersion = interfaceVersion;
            this.packageName = packageName;
            this.binder = binder;
            this.extras = extras;
            this.platformToken = platformToken;
        }

        public MediaSession.Token getPlatformToken() {
            return platformToken;
        }

        public int getUid() {
            return uid;
        }

        public String getPackageName() {
            return packageName;
        }
    }
}
