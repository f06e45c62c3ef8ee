// Stand-in for the shrunk name of media3-hls's HlsPlaylistParserFactory: e = createPlaylistParser(multivariant,
// previous), h = createPlaylistParser().
package t1;

public interface s_2 {
    C1.r_2 e(o_2 multivariantPlaylist, l_2 previousMediaPlaylist);

    C1.r_2 h();
}
