// Stand-in for the shrunk name of media3's TrackOutput (extractor internal type).
package H1;

public interface I_2 {
}
