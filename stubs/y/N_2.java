// Stand-in for a shrunk CameraX observer (library internals): w = lock, x = pending data, y = pending task,
// f(data) = deliver it.
package y;

public class N_2 {
    public final Object w = new Object();
    public Object x;
    public Object y;

    public void f(Object data) {
    }
}
