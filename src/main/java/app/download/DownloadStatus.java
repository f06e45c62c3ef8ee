/*
 * Download states paired with the integer codes stored in the status column; None (-1) stands for
 * an unrecognised code.
 */
package app.download;

public enum DownloadStatus {
    None(-1),
    Pending(0),
    Downloading(1),
    Transcoding(2),
    Paused(3),
    Complete(4),
    Failed(5),
    FailedNoSpace(6),
    FailedTranscode(7);

    public final int code;

    DownloadStatus(int code) {
        this.code = code;
    }
}
