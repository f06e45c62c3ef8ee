// Stand-in for the shrunk name of media3's MediaMetadata as a connection result carries it.
package g1;

public class T_2 {
}
