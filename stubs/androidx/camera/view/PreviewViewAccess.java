// Stand-in for the shrunk members of CameraX's PreviewView (p = DEFAULT_BACKGROUND_COLOR, h = mCameraController):
// package-level access that hands on to them.
package androidx.camera.view;

public final class PreviewViewAccess {
    private PreviewViewAccess() {
    }

    public static final int p = PreviewView.DEFAULT_BACKGROUND_COLOR;

    public static Object h(PreviewView view) {
        return view.mCameraController;
    }
}
