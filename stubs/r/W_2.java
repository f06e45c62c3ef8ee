// Stand-in for a shrunk camera2 capture callback (r.W_2) an auto-focus trigger request carries.
package r;

public class W_2 extends androidx.camera.core.impl.CameraCaptureCallback {
}
