// Stand-in for the shrunk CameraX zoom state a zoom request carries.
package zoom;

public class ZoomState {
    public float zoomRatio;
}
