// Stand-in for the shrunk CameraX (camera2) SynchronizedCaptureSessionBaseImpl.
package internal;

public class SyncCaptureSession {
}
