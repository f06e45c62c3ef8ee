// Stand-in for the holder of CameraX's default encoder finder (videoinfo.EncoderInfoFinders.DEFAULT).
package videoinfo;

public final class EncoderInfoFinders {
    public static final EncoderInfoFinder DEFAULT = new EncoderInfoFinder();

    private EncoderInfoFinders() {
    }
}
