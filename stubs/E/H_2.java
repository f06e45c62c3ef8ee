// Stand-in for a shrunk camera-core observer of the camera state (E.H_2).
package E;

public abstract class H_2 implements androidx.lifecycle.I_2<Object> {
}
