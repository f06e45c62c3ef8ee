// Stand-in for ZXing internals that are package-private or private there (pasted GeneralAppIdDecoder/BitMatrixParser roles of common.BookmarkAdapterHolder): expanded.decoders.CurrentParsingState (encoding 1 numeric, 2 alpha, 3 ISO 646).
package parsing;

public final class ParsingState {
    public int position;
    public int encoding = 1;

    public ParsingState() {
    }

    /** The shrunk constructor with its merged-class kind (3 = CurrentParsingState). */
    public ParsingState(int kind) {
    }
}
