// Stand-in for CameraX's ImageProxy as its internal queues pass it around: an image that is closed when done.
package app.camera;

public interface ImageHandle extends AutoCloseable {
    @Override
    void close();
}
