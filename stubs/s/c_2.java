// Stand-in for the shrunk name of camera2's CameraDeviceCompatApi28Impl (internal).
package s;

public class c_2 extends J3.a_2 {
}
