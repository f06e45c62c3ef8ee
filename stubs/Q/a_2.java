// Stand-in for the shrunk name of CameraX's AspectRatioStrategy.
package Q;

public class a_2 {
}
