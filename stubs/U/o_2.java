// Stand-in for a shrunk camera-video surface-request handler (U.o_2): g = the recorder.
package U;

public class o_2 {
    public q_2 g;

    // Fields of the recording that a retried video setup (DeferredTask kind 1) reads: a/b = its arguments,
    // d = setup done, e = retry count.
    public Object a;
    public Object b;
    public boolean d;
    public int e;
}
