// Stand-in for the shrunk name of camera-video's VideoEncoderConfigDefaultResolver: get = the default config.
package Y;

import android.util.Range;
import android.util.Size;

import androidx.camera.core.impl.Timebase;

public class d_2 implements I0.e_2 {
    public final String mimeType;
    public final Timebase timebase;
    public final U.g_2 videoSpec;
    public final Size resolution;
    public final y.x_2 dynamicRange;
    public final Range range;

    public d_2(String mimeType, Timebase timebase, U.g_2 videoSpec, Size resolution, y.x_2 dynamicRange, Range range) {
        this.mimeType = mimeType;
        this.timebase = timebase;
        this.videoSpec = videoSpec;
        this.resolution = resolution;
        this.dynamicRange = dynamicRange;
        this.range = range;
    }

    @Override
    public Object get() {
        // Ignores videoSpec, dynamicRange and range, leaving bitrate and frame rate null, unlike
        // camera-video's resolver.
        Z.d_2 config = new Z.d_2();
        config.a = mimeType;
        config.c = timebase;
        config.d = resolution;
        config.f = Z.e_2.d;
        return config;
    }
}
