// Stand-in for a shrunk holder of a value-store callback (n_2 default kind).
package hardware;

public class CallbackHolder {
    public Object callback;
}
