// Stand-in for ZXing internals that are package-private or private there (pasted GeneralAppIdDecoder/BitMatrixParser roles of common.BookmarkAdapterHolder): expanded.decoders.DecodedChar.
package rss;

public final class DecodedChar {
    public static final char FNC1 = '$';
    public final char value;
    public final int newPosition;

    public DecodedChar(char value, int newPosition) {
        this.value = value;
        this.newPosition = newPosition;
    }
}
