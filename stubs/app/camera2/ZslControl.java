// Stand-in for CameraX camera2's internal ZslControlImpl: the ring buffer of recent images.
package app.camera2;

import java.util.ArrayDeque;

import app.camera.ImageHandle;

public class ZslControl {
    public final RingBuffer imageRingBuffer = new RingBuffer(3);

    /** A fixed-size queue of images; the oldest is closed when a new one does not fit. */
    public static class RingBuffer {
        public final int capacity;
        public final ArrayDeque<ImageHandle> images = new ArrayDeque<>();

        public RingBuffer(int capacity) {
            this.capacity = capacity;
        }

        public synchronized void enqueue(ImageHandle image) {
            if (images.size() >= capacity) {
                images.removeFirst().close();
            }
            images.addLast(image);
        }
    }
}
