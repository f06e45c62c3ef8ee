// Stand-in for the camera-scan library's AdaptiveCameraConfig (king camera-scan; not served): a = aspect ratio
// strategy, d = preview target size, e = analysis target size.
package com.king.camera.scan.config;

public class AdaptiveCameraConfig extends j7.b_2 {
    public Q.a_2 a = new Q.a_2();
    public Object d;
    public Object e;
}
