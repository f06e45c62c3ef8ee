// Stand-in for the shrunk name of CameraX view's TextureViewImplementation: the surface-not-in-use listener (l), the
// surface release future (g) and the current surface request (h).
package c0;

public class y_2 {
    public B1.h_2 l;
    public j0.k_2 g;
    public y.r0_2 h;

    // The completer of the next-frame future (OaidCallback default o()).
    public final java.util.concurrent.atomic.AtomicReference<j0.h_2> k = new java.util.concurrent.atomic.AtomicReference<>();
}
