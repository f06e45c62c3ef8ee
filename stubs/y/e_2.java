// Stand-in for the shrunk name of camera-core's CameraState.StateError: a = code, b = cause.
package y;

public class e_2 {
    public final int a;
    public final Throwable b;

    public e_2(int code, Throwable cause) {
        this.a = code;
        this.b = cause;
    }
}
