// Stand-in for the shrunk holder of a DefaultBandwidthMeter that the network-type listener reaches (a = the meter).
package C1;

public class f_2 {
    public final g_2 a;

    public f_2(g_2 meter) {
        this.a = meter;
    }
}
