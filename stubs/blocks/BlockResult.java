// Stand-in for ZXing internals that are package-private or private there (pasted GeneralAppIdDecoder/BitMatrixParser roles of common.BookmarkAdapterHolder): expanded.decoders.BlockParsedResult.
package blocks;

public final class BlockResult {
    public final Object information;
    public final boolean finished;

    public BlockResult(int unused) {
        this.information = null;
        this.finished = false;
    }

    public BlockResult(Object information, boolean finished) {
        this.information = information;
        this.finished = finished;
    }
}
