// Stand-in for Fetch2's com.tonyodev.fetch2core.DownloadBlock (Fetch2 is not served): one byte range of a download.
package core;

public final class BlockInfo {
    public final int downloadId;
    public final int blockPosition;
    public final long startByte;
    public final long endByte;
    public long downloadedBytes;

    public BlockInfo(int downloadId, int blockPosition, long startByte, long endByte, long downloadedBytes) {
        this.downloadId = downloadId;
        this.blockPosition = blockPosition;
        this.startByte = startByte;
        this.endByte = endByte;
        this.downloadedBytes = downloadedBytes;
    }
}
