// Stand-in for the shrunk name of media3's MediaSession.ControllerInfo: a = its remote user info.
package r2;

public class o0_2 {
    public s2.G_2 a;
}
