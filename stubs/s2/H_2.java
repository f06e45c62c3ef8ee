// Stand-in for the shrunk name of androidx.media's MediaSessionManager.RemoteUserInfo: a = packageName, b = pid,
// c = uid.
package s2;

public class H_2 {
    public final String a;
    public final int b;
    public final int c;

    public H_2(String packageName, int pid, int uid) {
        this.a = packageName;
        this.b = pid;
        this.c = uid;
    }
}
