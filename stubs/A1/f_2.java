// Stand-in for a shrunk camera-video future callback (A1.f_2): kind 15 releases an encoder session once its encoder
// future fails.
package A1;

import androidx.camera.core.impl.utils.futures.FutureCallback;

public class f_2 implements FutureCallback<Object> {
    public final int kind;
    public final Object target;

    public f_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(Throwable t) {
        M2.a_2.B("VideoEncoderSession", "VideoEncoder configuration failed: " + t);
    }
}
