// Stand-in for media3 session internals with no public counterpart (BitmapCallbackTask kinds 0-5, not called by the app): androidx.media MediaSessionManager.RemoteUserInfo.
package app.compat;

public class RemoteUser {
    public final String packageName;
    public final int pid;
    public final int uid;

    public RemoteUser(String packageName, int pid, int uid) {
        this.packageName = packageName;
        this.pid = pid;
        this.uid = uid;
    }
}
