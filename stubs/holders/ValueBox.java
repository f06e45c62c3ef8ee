// Stand-in for a shrunk holder of one value, unwrapped by a Function that returns its value.
package holders;

public class ValueBox {
    public Object value;
}
