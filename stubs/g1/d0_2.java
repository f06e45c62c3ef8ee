// Stand-in for the shrunk name of media3's Timeline.Period.
package g1;

public class d0_2 {
}
