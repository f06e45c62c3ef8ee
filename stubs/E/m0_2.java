// Stand-in for the shrunk name of CameraX's ImageOutputConfig (l0 = OPTION_RESOLUTION_SELECTOR).
package E;

public final class m0_2 {
    public static final h_2 l0 = new h_2("camerax.core.imageOutput.resolutionSelector");

    private m0_2() {
    }
}
