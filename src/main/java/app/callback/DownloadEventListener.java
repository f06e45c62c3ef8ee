/*
 * Forwards download-engine events to the DownloadTask registered in DownloadManager.taskMap under
 * the download's id. Only completion, error and progress events reach a task, and each calls the
 * matching task method with the request tag. Every other callback only rejects a null download.
 * When no task is registered for the id, the event is dropped without error.
 */
package app.callback;

import core.BlockInfo;

import kotlin.jvm.internal.Intrinsics;

import listener.DownloadListener;

import model.DownloadRecord;

import java.util.List;

public final class DownloadEventListener implements DownloadListener {
    @Override
    public final void onDownloadAdded(DownloadRecord download) {
        // checkNotNullParameter throws a NullPointerException naming the parameter when download
        // is null; apart from that check this callback does nothing.
        Intrinsics.checkNotNullParameter(download, "download");
    }

    @Override
    public final void onDownloadCancelled(DownloadRecord download) {
        Intrinsics.checkNotNullParameter(download, "download");
    }

    @Override
    public final void onDownloadStarted(DownloadRecord download, BlockInfo downloadBlock, int totalBlocks) {
        Intrinsics.checkNotNullParameter(download, "download");
        Intrinsics.checkNotNullParameter(downloadBlock, "downloadBlock");
    }

    @Override
    public final void onDownloadCompleted(DownloadRecord download) {
        Intrinsics.checkNotNullParameter(download, "download");
        // The lookup is keyed by download.id, so a task stored under another key, or already
        // removed from the map, gets no completion call.
        DownloadTask downloadTask = (DownloadTask) DownloadManager.taskMap.get(download.id);
        if (downloadTask != null) {
            downloadTask.onFinished(download.getRequest().tag);
        }
    }

    @Override
    public final void onDownloadDeleted(DownloadRecord download) {
        Intrinsics.checkNotNullParameter(download, "download");
    }

    @Override
    public final void onDownloadResumed(DownloadRecord download, boolean flag) {
        Intrinsics.checkNotNullParameter(download, "download");
    }

    @Override
    public final void onDownloadPaused(DownloadRecord download) {
        Intrinsics.checkNotNullParameter(download, "download");
    }

    @Override
    public final void onDownloadBlockUpdated(DownloadRecord download, List list, int totalBlocks) {
        Intrinsics.checkNotNullParameter(download, "download");
    }

    @Override
    public final void onDownloadQueued(DownloadRecord download) {
        Intrinsics.checkNotNullParameter(download, "download");
    }

    @Override
    public final void onDownloadRemoved(DownloadRecord download) {
        Intrinsics.checkNotNullParameter(download, "download");
    }

    @Override
    public final void onDownloadError(DownloadRecord download, q7.e_2 error, Exception exception) {
        Intrinsics.checkNotNullParameter(download, "download");
        Intrinsics.checkNotNullParameter(error, "error");
        // The task learns of the failure only through the request tag; the error kind and the
        // exception are checked or ignored here, not passed on.
        DownloadTask downloadTask = (DownloadTask) DownloadManager.taskMap.get(download.id);
        if (downloadTask != null) {
            downloadTask.onRequestFailed(download.getRequest().tag);
        }
    }

    @Override
    public final void onDownloadProgress(DownloadRecord download, long first, long second) {
        Intrinsics.checkNotNullParameter(download, "download");
        DownloadTask downloadTask = (DownloadTask) DownloadManager.taskMap.get(download.id);
        if (downloadTask != null) {
            q7.o_2 request = download.getRequest();
            // getProgress() is divided by 100 to pass a fraction, so 45 becomes 0.45; byte counts
            // come from the record's downloaded and total fields, not from first and second.
            downloadTask.onProgress(request.tag, download.id, download.downloaded, download.total, download.getProgress() / 100.0d);
        }
    }

    @Override
    public final void onDownloadWaitingNetwork(DownloadRecord download) {
        Intrinsics.checkNotNullParameter(download, "download");
    }
}
