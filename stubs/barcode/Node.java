// Stand-in for ZXing's package-private PDF417 Codeword and BarcodeMetadata as the shrunk code merged them
// (barcode.Node): bucket/value/row number of a codeword, and the column and row counts of the symbol.
package barcode;

public final class Node {
    public final int startX;
    public final int endX;
    public final int bucket;
    public final int value;
    public int rowNumber = -1;
    public int columnCount;

    public Node(int startX, int endX, int bucket, int value) {
        this.startX = startX;
        this.endX = endX;
        this.bucket = bucket;
        this.value = value;
    }

    public Node(int columnCount, int rowCount) {
        this(0, 0, 0, 0);
        this.columnCount = columnCount;
        this.rowNumber = rowCount;
    }

    /** Codeword.setRowNumberAsRowIndicatorColumn(): row = (value / 30) * 3 + bucket / 3. */
    public void updateRow() {
        rowNumber = (value / 30) * 3 + bucket / 3;
    }
}
