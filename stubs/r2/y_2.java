// Stand-in for media3 session's shrunk future subclass (a Guava AbstractFuture, D6.p_2) that a pending connection
// callback is delivered through.
package r2;

public class y_2 extends D6.p_2 {
}
