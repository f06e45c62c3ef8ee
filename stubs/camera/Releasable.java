// Stand-in for a shrunk CameraX resource that can be released.
package camera;

public interface Releasable {
    void release();
}
