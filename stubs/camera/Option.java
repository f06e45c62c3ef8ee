// Stand-in for CameraX's Config.Option / Camera2ImplConfig wrapper (shrunk names): create(key) names a capture-request option; new Option(kind, options) wraps an options bundle.
package camera;

import android.hardware.camera2.CaptureRequest;

public class Option {
    public final int kind;
    public final Object value;

    public Option(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    public static Option create(CaptureRequest.Key<?> key) {
        return new Option(0, "camera2.captureRequest.option." + key.getName());
    }
}
