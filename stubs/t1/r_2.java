// Stand-in for the shrunk name of media3-hls's HlsPlaylistParser (holds the playlists it was made for).
package t1;

public class r_2 implements C1.r_2 {
    public final o_2 multivariantPlaylist;
    public final l_2 previousMediaPlaylist;

    public r_2(o_2 multivariantPlaylist, l_2 previousMediaPlaylist) {
        this.multivariantPlaylist = multivariantPlaylist;
        this.previousMediaPlaylist = previousMediaPlaylist;
    }
}
