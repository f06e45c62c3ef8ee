// Stand-in for ZXing's package-private PDF417 BoundingBox (decoder.BoundingBox): its four corners.
package decoder;

import geom.Range;

public final class BoundingBox {
    public final Range topLeft;
    public final Range bottomLeft;
    public final Range topRight;
    public final Range bottomRight;

    public BoundingBox(Range topLeft, Range bottomLeft, Range topRight, Range bottomRight) {
        this.topLeft = topLeft;
        this.bottomLeft = bottomLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
    }
}
