// Stand-in for the CameraX preview controller's scale event (the scale factor).
package events;

public class GestureScale {
    public final float scale;

    public GestureScale(float scale) {
        this.scale = scale;
    }
}
