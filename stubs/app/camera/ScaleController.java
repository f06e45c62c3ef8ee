// Stand-in for a CameraX output-rotation/scale controller (internal): the called members.
package app.camera;

public class ScaleController {
    public boolean canApply(int level) {
        return false;
    }

    public void apply() {
    }
}
