// Stand-in for a CameraX video-capture rotation controller (internal): the called members.
package app.video;

public class GestureController {
    public boolean canApply(int level) {
        return false;
    }

    public void flush() {
    }
}
