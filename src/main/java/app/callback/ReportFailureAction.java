/*
 * Deferred failure action that DownloadTask passes to startRequest. start2 uses mode 0 when it
 * re-attaches a saved request id, and retry uses mode 1. Both modes behave the same.
 */
package app.callback;

import app.download.DownloadItem2;

public final class ReportFailureAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final DownloadTask task;

    public ReportFailureAction(DownloadTask downloadTask, int i) {
        this.mode = i;
        this.task = downloadTask;
    }

    // Both modes mark the task as failed and report that its queue could not be restored.
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                DownloadTask task = this.task;
                // markFailed runs first, so the status callback sees Failed and a cleared speed
                // label before the report is posted.
                DownloadTask.markFailed(task);
                DownloadItem2 bean = task.bean;
                DownloadTask.reportError(bean.downloadUrl, "通用下载任务，恢复队列失败", bean.websiteUrl);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                DownloadTask task = this.task;
                DownloadTask.markFailed(task);
                DownloadItem2 bean = task.bean;
                DownloadTask.reportError(bean.downloadUrl, "通用下载任务，恢复队列失败", bean.websiteUrl);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
