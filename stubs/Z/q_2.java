// Stand-in for a shrunk camera-video encoder input (Z.q_2): l = the encoder it feeds.
package Z;

public class q_2 {
    public s_2 l;

    /** The task DeferredTask kind 10 runs; nothing further here. */
    public void a() {
    }
}
