// Stand-in for a shrunk camera-core listener (J.d_2): the close listener a surface processor hands to each output
// surface (kind 1: DefaultSurfaceProcessor, kind 2: DualSurfaceProcessor); it is told when the output closes.
package J;

public class d_2 implements I0.a_2 {
    public final Object owner;
    public final int kind;
    public final Object output;

    public d_2(Object owner, int kind, Object output) {
        this.owner = owner;
        this.kind = kind;
        this.output = output;
    }

    @Override
    public void accept(Object event) {
        ((N.n_2) output).close();
    }
}
