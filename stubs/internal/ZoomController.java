// Stand-in for the shrunk CameraX (camera2) ZoomControl: its sequential executor.
package internal;

public class ZoomController {
    public Object executor;

    public ZoomController(Object executor) {
        this.executor = executor;
    }
}
