// Stand-in for Fetch2's com.tonyodev.fetch2.Download (Fetch2 is not served): state of one enqueued request.
package model;

public final class DownloadRecord {
    public final int id;
    public final q7.o_2 request;
    public volatile long downloaded;
    /** -1 while unknown. */
    public volatile long total = -1L;
    /** 0 queued, 1 downloading, 2 paused, 3 completed, 4 cancelled, 5 failed. */
    public volatile int status;
    public volatile q7.e_2 error = q7.e_2.NONE;

    public DownloadRecord(q7.o_2 request) {
        this.id = request.m;
        this.request = request;
    }

    public q7.o_2 getRequest() {
        return request;
    }

    /** Percent done, -1 while the size is unknown. */
    public int getProgress() {
        if (total <= 0) {
            return status == 3 ? 100 : -1;
        }
        return (int) (downloaded * 100 / total);
    }
}
