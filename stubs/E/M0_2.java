// Stand-in for the shrunk name of camera-core's SessionConfig.ErrorListener (internal): a = onError.
package E;

public interface M0_2 {
    void a(P0_2 sessionConfig, int error);
}
