// Stand-in for the shrunk name of camera-core's CameraCaptureCallback as camera2 keeps it.
package E;

public class r_2 {
}
