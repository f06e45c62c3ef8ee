package app.callback;

/**
 * Enqueue-failure callback of one HLS piece (segment, key or map) of an M3u8DownloadTask (kind 0): the piece is
 * handled as a failed request and reported ("片段 … 添加队列失败").
 */
public final class RequestCallback implements A7.m_2 {
    public final M3u8DownloadTask task;
    public final int kind;
    public final String url;

    public RequestCallback(M3u8DownloadTask task, int kind, String url) {
        this.task = task;
        this.kind = kind;
        this.url = url;
    }

    @Override
    public void j(Object error) {
        task.onRequestFailed(url);
        DownloadTask.reportError(task.bean.downloadUrl, "片段" + url + "添加队列失败", task.bean.websiteUrl);
    }
}
