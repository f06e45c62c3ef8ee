// Stand-in for a shrunk camera-video Runnable (Z.l_2): kinds 0/2 resume or pause an encoder at a time (us).
package Z;

public class l_2 implements Runnable {
    public final int kind;
    public final long timeUs;
    public final s_2 encoder;

    public l_2(int kind, long timeUs, s_2 encoder) {
        this.kind = kind;
        this.timeUs = timeUs;
        this.encoder = encoder;
    }

    @Override
    public void run() {
    }
}
