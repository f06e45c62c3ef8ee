// Stand-in for a shrunk camera-core holder (y.b0_2): g = the object it holds.
package y;

public class b0_2 {
    public Object g;
}
