// Stand-in for a shrunk library value that the media3 exception l_2 takes and hands to check(value) (a
// null-tolerant no-op check; nothing in the app throws l_2).
package selection;

public class TrackSelectionFactory {
    public static void check(Object value) {
    }
}
