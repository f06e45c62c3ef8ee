// Stand-in for the shrunk name of camera-video's VideoEncoderConfig (AutoValue): a = mimeType, b = profile,
// c = inputTimebase, d = resolution, e = colorFormat, f = dataSpace, g = frameRate, h = captureFrameRate,
// i = IFrameInterval, j = bitrate.
package Z;

public class d_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public e_2 f;
    public Object g;
    public Object h;
    public Object i;
    public Object j;
}
