// Stand-in for ZXing internals that are package-private or private there (pasted GeneralAppIdDecoder/BitMatrixParser roles of common.BookmarkAdapterHolder): expanded.decoders.DecodedInformation.
package rss;

public final class DecodedInformation {
    public final int newPosition;
    public final String newString;
    public final int remainingValue;
    public final boolean remaining;

    public DecodedInformation(int newPosition, String newString) {
        this.newPosition = newPosition;
        this.newString = newString;
        this.remaining = false;
        this.remainingValue = 0;
    }

    public DecodedInformation(String newString, int newPosition, int remainingValue) {
        this.newPosition = newPosition;
        this.newString = newString;
        this.remaining = true;
        this.remainingValue = remainingValue;
    }
}
