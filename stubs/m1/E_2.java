// Stand-in for the shrunk name of media3's ExoPlayerImpl (internals only): G = its video decoder counters holder,
// g1_3 = the video size, m = its listener set (f = sendEvent), s = the analytics collector, F1 = setVideoOutput.
package m1;

import android.view.Surface;

public class E_2 {
    public Object G;
    public g1.r0_2 g1_3;
    public final Listeners m = new Listeners();
    public n1.e_2 s = new n1.e_2();
    public Object videoOutput;

    /** setVideoOutputInternal(surface) */
    public void F1(Surface surface) {
        this.videoOutput = surface;
    }

    /** The listener set (ListenerSet): f = sendEvent(eventFlag, event). */
    public static final class Listeners {
        public final java.util.ArrayList<Object> events = new java.util.ArrayList<>();

        public void f(int eventFlag, Object event) {
            events.add(event);
        }
    }

    /** The shrunk ExoPlayerImpl.updatePlayWhenReady(reason, playWhenReady) of the audio-becoming-noisy receiver. */
    public void I1(int reason, boolean playWhenReady) {
    }
}
