// Stand-in for the shrunk name of camera-video's EncoderImpl.SurfaceInput (internal).
package Z;

public class r_2 {
}
