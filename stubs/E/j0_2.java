// Stand-in for the shrunk name of CameraX's ImageAnalysisConfig (b = OPTION_BACKPRESSURE_STRATEGY,
// e = OPTION_OUTPUT_IMAGE_FORMAT... as the camera-scan code sets them).
package E;

public final class j0_2 {
    public static final h_2 b = new h_2("camerax.core.imageAnalysis.backpressureStrategy");
    public static final h_2 e = new h_2("camerax.core.imageAnalysis.outputImageFormat");

    private j0_2() {
    }
}
