// Stand-in for the shrunk Bugsnag connectivity snapshot (s3.i): a = network type (1 wifi, 2 wired, 3 cell, 4 unavailable, 5 unknown), b = subtype, c = app in foreground.
package s3;

public class i {
    public int a = 5;
    public String b;
    public Boolean c;
}
