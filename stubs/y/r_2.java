// Stand-in for a shrunk camera-core result (y.r_2).
package y;

public class r_2 {
}
