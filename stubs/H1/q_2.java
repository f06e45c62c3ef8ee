// Stand-in for the shrunk name of media3's ExtractorOutput: p = track, d = endTracks, m = seekMap.
package H1;

public interface q_2 {
    I_2 p(int id, int type);

    void d();

    void m(B_2 seekMap);
}
