// Stand-in for a shrunk count-down listener of a "when all done" future (library internals): a = its lock and a()
// = complete, l = tasks left, m = cancelled, n = the failure.
package v1;

public class e_2 {
    public final Object a = new Object();
    public int l;
    public boolean m;
    public Exception n;
    public boolean completed;

    public void a() {
        completed = true;
    }
}
