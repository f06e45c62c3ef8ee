// Stand-in for the shrunk name of the camera-scan library's CameraConfig (king camera-scan; not served).
package j7;

public class b_2 {
}
