// Stand-in for the shrunk holder of a use case's attached stream spec (b = its ResolutionInfo, a y.g_2).
package p1;

public class g_2 {
    public final Object b;

    public g_2(Object resolutionInfo) {
        this.b = resolutionInfo;
    }
}
