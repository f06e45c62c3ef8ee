// Stand-in for ZXing's package-private PDF417 DetectionResultColumn (grid.Column): one codeword slot per image row
// of the bounding box; nodes is a barcode.Node[].
package grid;

public class Column {
    public final Object box;
    public final Object nodes;

    public Column(decoder.BoundingBox box) {
        this.box = box;
        this.nodes = new barcode.Node[(int) box.bottomLeft.y - (int) box.topLeft.y + 1];
    }

    /** The slot of an image row. */
    public int indexForRow(int imageRow) {
        return imageRow - (int) ((decoder.BoundingBox) box).topLeft.y;
    }
}
