// Stand-in for the shrunk name of zxing's pdf417 BoundingBox (internal): h = minY, i = maxY.
package b7;

public class b_2 {
    public int h;
    public int i;

    public b_2(int minY, int maxY) {
        this.h = minY;
        this.i = maxY;
    }

    public b_2(b_2 other) {
        this(other.h, other.i);
    }
}
