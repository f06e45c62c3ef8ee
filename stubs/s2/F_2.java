// Stand-in for a shrunk camera-video future callback (s2.F_2): kind 9 takes the configured video encoder session.
package s2;

import androidx.camera.core.impl.utils.futures.FutureCallback;

public class F_2 implements FutureCallback<Object> {
    public final int kind;
    public final Object owner;
    public final Object target;
    public final boolean flag;

    public F_2(int kind, Object owner, Object target, boolean flag) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(Throwable t) {
        M2.a_2.B("Recorder", "VideoEncoder Setup error: " + t);
    }

    /** The recording that a retried setup (DeferredTask kind 1) reads. */
    public Object c;
}
