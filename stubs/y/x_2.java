// Stand-in for the shrunk name of a CameraX surface output target (the output a processor node is given with its
// listeners).
package y;

public class x_2 {
}
