// Stand-in for a shrunk media3 session pending media-button event (r2.u0_2): c = the session, b = the pending task.
package r2;

public class u0_2 {
    public Object b;
    public Object c;
}
