// Stand-in for the humanized name of androidx.camera.core.CameraSelector (as the feature-group resolver reads it): hands on to it.
package app.dispatch;

public final class CameraSelector {
    public final androidx.camera.core.CameraSelector selector;

    public CameraSelector(androidx.camera.core.CameraSelector selector) {
        this.selector = selector;
    }

    /** CameraSelector.getLensFacing() */
    public Integer lensFacing() {
        return selector.getLensFacing();
    }

    @Override
    public String toString() {
        return selector.toString();
    }
}
