// Stand-in for a CameraX crop/aspect-ratio controller (internal): the called members.
package app.camera;

import android.util.Rational;

public class PanController {
    /** Supplies the inner rotation (PositionProvider). */
    public Object provider;
    public Rational params;

    public boolean canApply(int level) {
        return false;
    }
}
