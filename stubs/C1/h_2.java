// Stand-in for the shrunk name of Material's ViewUtils.RelativePadding: a = start, b = top, c = end, d = bottom.
package C1;

public class h_2 {
    public int a;
    public int b;
    public int c;
    public int d;
}
