// Stand-in for media3's IMediaSession (the session's binder interface as a controller holds it).
package app.task3;

import android.os.IInterface;

public interface SessionBinder extends IInterface {
}
