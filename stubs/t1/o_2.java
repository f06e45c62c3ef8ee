// Stand-in for the shrunk name of media3-hls's HlsMultivariantPlaylist (a type only here).
package t1;

public class o_2 {
}
