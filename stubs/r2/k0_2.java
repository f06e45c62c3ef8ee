// Stand-in for a shrunk media3 session owner (r2.k0_2) that a custom-command task is built for.
package r2;

public class k0_2 {
}
