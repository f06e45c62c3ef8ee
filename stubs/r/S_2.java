// Stand-in for the shrunk name of camera2's CaptureSession (camera2 internal; a type only here).
package r;

public class S_2 {
}
