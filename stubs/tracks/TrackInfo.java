// Stand-in for a shrunk media3 value type that one identity transformer case passes through; no members are called.
package tracks;

public class TrackInfo {
}
