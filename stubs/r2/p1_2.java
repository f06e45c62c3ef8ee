// Stand-in for the shrunk name of media3's connected-controllers record of a session (r2.p1_2).
package r2;

public class p1_2 {
}
