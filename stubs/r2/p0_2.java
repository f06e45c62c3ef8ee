// Stand-in for a shrunk media3 session controller task (r2.p0_2).
package r2;

public interface p0_2 {
}
