// Stand-in for a shrunk media3 holder of the analytics collector (m1.W_2): c = the collector.
package m1;

public class W_2 {
    public n1.e_2 c = new n1.e_2();
}
