// Stand-in for the shrunk Bugsnag Performance span (s3.x_2): only its attribute holder k, which callers fill.
package s3;

public class x_2 {
    public final p1.e_2 k = new p1.e_2();
}
