// Stand-in for the shrunk name of camera-video's VideoEncoderConfig.Builder: b() = build().
package Z;

public class c_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
    public Object h;
    public Object i;
    public e_2 j;

    /** build() */
    public d_2 b() {
        // Unset properties stay null here; AutoValue's build() throws instead.
        d_2 config = new d_2();
        config.a = a;
        config.b = b;
        config.c = h;
        config.d = i;
        config.e = c;
        config.f = j;
        config.g = d;
        config.h = e;
        config.i = f;
        config.j = g;
        return config;
    }
}
