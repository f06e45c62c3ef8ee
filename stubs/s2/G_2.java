// Stand-in for the shrunk name of androidx.media's MediaSessionManager.RemoteUserInfo (as media3 session holds it).
package s2;

public class G_2 {
}
