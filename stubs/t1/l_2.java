// Stand-in for the shrunk name of media3-hls's HlsMediaPlaylist (a type only here).
package t1;

public class l_2 {
}
