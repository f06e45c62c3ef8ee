// Stand-in for the shrunk resolution filter of the camera-scan library's AdaptiveCameraConfig (kind 1 = preview,
// 0 = analysis).
package j7;

public class a_2 {
    public final Object config;
    public final int kind;

    public a_2(Object config, int kind) {
        this.config = config;
        this.kind = kind;
    }
}
