// Stand-in for a shrunk camera-core/holder type (E.o_2) whose field a holds the wrapped object.
package E;

public class o_2 implements I0.e_2 {
    public Object a;

    // As camera-video's VideoEncoderConfigVideoProfileResolver (app.dispatch.TaskRunnable kind 5): a = resolution,
    // b = mimeType, c = dynamic range, d = input timebase, e = expected frame rate, f = video spec, g = profile;
    // get = the config.
    public String b;
    public y.x_2 c;
    public androidx.camera.core.impl.Timebase d;
    public android.util.Range e;
    public U.g_2 f;
    public k_2 g;

    @Override
    public Object get() {
        Z.d_2 config = new Z.d_2();
        config.a = b;
        config.b = g;
        config.c = d;
        config.d = a;
        config.f = Z.e_2.d;
        return config;
    }
}
