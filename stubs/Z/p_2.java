// Stand-in for a shrunk camera-video Runnable (Z.p_2): tells an encoder callback about a finished step
// (kind 1: the encoder was stopped, reported as no error).
package Z;

public class p_2 implements Runnable {
    public final j callback;
    public final int kind;

    public p_2(j callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
