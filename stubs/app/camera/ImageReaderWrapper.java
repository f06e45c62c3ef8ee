// Stand-in for CameraX internals with no public counterpart (BitmapCallbackTask kinds 27/28): an image reader proxy.
package app.camera;

public class ImageReaderWrapper {
}
