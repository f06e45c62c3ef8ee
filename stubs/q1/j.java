// Stand-in for the shrunk name of media3-dash's RangedUri (a = start, b = length, c = the reference URI).
package q1;

public class j {
    public final long a;
    public final long b;
    public final String c;

    public j(long start, long length, String referenceUri) {
        this.a = start;
        this.b = length;
        this.c = referenceUri == null ? "" : referenceUri;
    }
}
