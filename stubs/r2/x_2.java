// Stand-in for the shrunk name of media3's MediaController: S0 = verifyApplicationThread, c = its implementation.
package r2;

public class x_2 {
    public w_2 c;

    /** verifyApplicationThread() */
    public void S0() {
    }
}
