// Stand-in for a media session compat wrapper: session = the controller of the framework session, which takes
// dispatchMediaButtonEvent(keyEvent).
package compat;

import android.media.session.MediaController;

public class SessionWrapper {
    public MediaController session;
}
