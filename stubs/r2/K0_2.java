// Stand-in for the shrunk name of media3's MediaSessionLegacyStub: F = dispatch a session task for a remote user.
package r2;

public class K0_2 {
    public void F(int commandCode, A0_2 task, s2.G_2 remoteUserInfo, boolean callOnPlayerInteractionFinished) {
    }
}
