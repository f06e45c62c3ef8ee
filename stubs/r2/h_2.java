// Stand-in for a shrunk media3 session call handle as a session task passes it on.
package r2;

public class h_2 {
}
