// Stand-in for the shrunk name of a CameraX view camera state (the "use cases not attached" state).
package d0;

public interface b_2 {
}
