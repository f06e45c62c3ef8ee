// Stand-in for CameraX camera2's CaptureSession as its open-failure callback reads it (lock, opener, state, close).
package capture;

public class CaptureSession {
    /** The SynchronizedCaptureSession.Opener of the session. */
    public static class Opener {
        public volatile boolean stopped;

        public boolean stop() {
            boolean wasRunning = !stopped;
            stopped = true;
            return wasRunning;
        }
    }

    public final Object lock = new Object();
    public final Opener opener = new Opener();
    /** The session state (CaptureSession.State ordinal: 0 UNINITIALIZED ... 4 GET_SURFACE, 5 OPENING, 6 OPENED, 7 CLOSED, 8 RELEASING, 9 RELEASED). */
    public volatile int state;

    public void closeSession() {
        state = 7;
    }
}
