// Stand-in for the shrunk name of a CameraX video Recorder helper whose r() the recorder posts (not called here).
package U;

public class A_2 {
    public void r() {
    }
}
