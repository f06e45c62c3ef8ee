// Stand-in for the shrunk name of camera-video's EncoderImpl (internal).
package Z;

public class s_2 implements i {

    // Read by app.dispatch.TaskRunnable (kinds 10/12): a = log tag, f = the codec, g = the input (a Z.r_2 for
    // surface input), i_2 = the encoder executor, r_3 = its time provider, G_3 = its state (1-based),
    // t = stop-instead-of-flush, C = codec stopped, D_3 = source stopped; e = releaseInternal, g() = reset,
    // i = setState.
    public String a = "Encoder";
    public android.media.MediaCodec f;
    public Object g;
    public java.util.concurrent.Executor i_2 = Runnable::run;
    public final TimeProvider r_3 = new TimeProvider();
    public int G_3 = 1;
    public boolean t;
    public boolean C;
    public boolean D_3;

    public void e() {
        G_3 = 8;
    }

    public void g() {
        C = false;
    }

    public void i(int state) {
        G_3 = state;
    }

    /** The time provider (R = uptimeUs). */
    public static final class TimeProvider {
        public long R() {
            return android.os.SystemClock.uptimeMillis() * 1000L;
        }
    }

    /** Also a shrunk long-to-value function (OaidCallback.applyTimestamp): the timestamp as it is. */
    public Object l(long timestamp) {
        return timestamp;
    }
}
