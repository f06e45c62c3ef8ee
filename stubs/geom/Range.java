// Stand-in for the humanized name of ZXing's ResultPoint as the PDF417 code reads it (geom.Range): x and y.
package geom;

public final class Range {
    public final float x;
    public final float y;

    public Range(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
