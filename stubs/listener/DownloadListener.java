// Stand-in for Fetch2's com.tonyodev.fetch2.FetchListener (Fetch2 is not served): events of the downloads of a Fetch.
package listener;

import core.BlockInfo;
import model.DownloadRecord;

import java.util.List;

public interface DownloadListener {
    void onDownloadAdded(DownloadRecord download);

    void onDownloadCancelled(DownloadRecord download);

    /**
     * Fetch2's onStarted receives the list of blocks, but here one block comes, and
     * onDownloadBlockUpdated takes the list.
     */
    void onDownloadStarted(DownloadRecord download, BlockInfo downloadBlock, int totalBlocks);

    void onDownloadCompleted(DownloadRecord download);

    void onDownloadDeleted(DownloadRecord download);

    void onDownloadResumed(DownloadRecord download, boolean flag);

    void onDownloadPaused(DownloadRecord download);

    void onDownloadBlockUpdated(DownloadRecord download, List list, int totalBlocks);

    void onDownloadQueued(DownloadRecord download);

    void onDownloadRemoved(DownloadRecord download);

    void onDownloadError(DownloadRecord download, q7.e_2 error, Exception exception);

    void onDownloadProgress(DownloadRecord download, long etaMillis, long bytesPerSecond);

    void onDownloadWaitingNetwork(DownloadRecord download);
}
