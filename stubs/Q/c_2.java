// Stand-in for the shrunk name of CameraX's ResolutionStrategy (from a bound size).
package Q;

public class c_2 {
    public final Object boundSize;

    public c_2(Object boundSize) {
        this.boundSize = boundSize;
    }
}
