// Stand-in for the shrunk name of camera-video's VideoEncoderDataSpace: d = the unspecified one, f = the BT.709
// one used by MediaCodecDefaultDataSpaceQuirk.
package Z;

public final class e_2 {
    public static final e_2 d = new e_2(0, 0, 0);
    public static final e_2 f = new e_2(1, 2, 1);

    public final int standard;
    public final int transfer;
    public final int range;

    public e_2(int standard, int transfer, int range) {
        this.standard = standard;
        this.transfer = transfer;
        this.range = range;
    }
}
