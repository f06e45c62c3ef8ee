// Stand-in for the shrunk name of camera2's CameraDeviceCompat.CameraDeviceCompatImpl (internal): a = the camera device.
package J3;

public class a_2 {
    public Object a;
}
