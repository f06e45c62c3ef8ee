// Stand-in for the shrunk name of camera-core's ImageReaderProxy.OnImageAvailableListener: d = onImageAvailable.
package E;

public interface n0_2 {
    void d(o0_2 imageReader);
}
