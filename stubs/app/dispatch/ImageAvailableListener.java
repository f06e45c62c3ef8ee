// Stand-in for CameraX's ImageReaderProxy.OnImageAvailableListener (internal): called when the reader has an image.
package app.dispatch;

public interface ImageAvailableListener {
    void onImageAvailable(ImageReaderHandle imageReader);
}
