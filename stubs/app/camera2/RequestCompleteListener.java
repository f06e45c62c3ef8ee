// Stand-in for CameraX camera2's internal RequestCompleteListener: keeps the completer it finishes.
package app.camera2;

public class RequestCompleteListener {
    public j0.h_2 completer;
}
