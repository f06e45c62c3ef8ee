// Stand-in for the shrunk name of media3's DecoderCounters.
package m1;

public class c_2 {
}
