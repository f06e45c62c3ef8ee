// Stand-in for the shrunk name of CameraX's use-case builders (kind 3 = Preview.Builder, 1 = ImageAnalysis.Builder):
// b = the mutable options, e = build a Preview, c = build an ImageAnalysis.
package U;

public class w_2 {
    public final int kind;
    public final E.w0_2 b = new E.w0_2();

    public w_2(int kind) {
        this.kind = kind;
    }

    public y.i0_2 e() {
        return new y.i0_2();
    }

    public y.G_2 c() {
        return new y.G_2(b);
    }
}
