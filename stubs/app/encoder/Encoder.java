// Stand-in for CameraX's internal EncoderImpl as its input-buffer callback sees it: clock, realtime flag, executor,
// timestamp adjustment and error reporting.
package app.encoder;

import java.util.concurrent.Executor;

public class Encoder {
    /** The encoder's time source in microseconds. */
    public interface Clock {
        long currentTimeUs();
    }

    public Clock clock = () -> System.nanoTime() / 1000L;
    public boolean realtime;
    public Executor executor;
    public long pausedDurationUs;

    /** Takes the paused time out of a timestamp that is not realtime. */
    public long adjustTimestamp(long timestampUs) {
        return timestampUs - pausedDurationUs;
    }

    public void handleError(int error, String message, Throwable throwable) {
        android.util.Log.e("Encoder", message, throwable);
    }
}
