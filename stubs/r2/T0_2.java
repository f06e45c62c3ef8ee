// Stand-in for a shrunk media3 session listener owner (r2.T0_2).
package r2;

public class T0_2 {
}
