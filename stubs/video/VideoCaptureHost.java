// Stand-in for the shrunk CameraX VideoCapture use case as a stream-update request sees it.
package video;

public class VideoCaptureHost {
}
