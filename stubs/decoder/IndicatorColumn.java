// Stand-in for ZXing's package-private PDF417 DetectionResultRowIndicatorColumn (decoder.IndicatorColumn).
package decoder;

import barcode.Node;

public final class IndicatorColumn extends grid.Column {
    public final boolean isLeft;

    public IndicatorColumn(BoundingBox box, boolean isLeft) {
        super(box);
        this.isLeft = isLeft;
    }

    /** removeIncorrectCodewords(codewords, metadata): drops codewords whose row indicator value does not fit. */
    public void removeInvalid(Node[] codewords, Node metadata) {
        for (int i = 0; i < codewords.length; i++) {
            Node codeword = codewords[i];
            if (codeword == null) {
                continue;
            }
            if (codeword.rowNumber > metadata.rowNumber) {
                codewords[i] = null;
            }
        }
    }
}
