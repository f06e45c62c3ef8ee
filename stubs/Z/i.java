// Stand-in for the shrunk name of camera-video's Encoder interface (internal).
package Z;

public interface i {
}
