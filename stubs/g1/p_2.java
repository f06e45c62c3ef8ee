// Stand-in for the shrunk name of androidx.media3.common.Format: u/v = width/height, b() = getPixelCount() of the real format it wraps.
package g1;

import androidx.media3.common.Format;

public final class p_2 {
    public final Format format;
    public final int u;
    public final int v;

    public p_2(Format format) {
        this.format = format;
        this.u = format.width;
        this.v = format.height;
    }

    /** Format.getPixelCount() */
    public int b() {
        return format.getPixelCount();
    }
}
