// Stand-in for the statics of media3's MediaSessionStub under its shrunk name: l = send an update to each
// connected controller.
package r2;

public final class k1_2 {
    private k1_2() {
    }

    public static void l(p1_2 controllers, p0_2 task) {
    }
}
