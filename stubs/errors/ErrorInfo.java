// Stand-in for the private ErrorInfo pair of androidx.media3.exoplayer.analytics.MediaMetricsListener (no public counterpart): the error code and sub code of a playback error report.
package errors;

public final class ErrorInfo {
    public final int errorCode;
    public final int subErrorCode;

    // The third argument is the shrinker's default-argument mask; it is not kept.
    public ErrorInfo(int errorCode, int subErrorCode, int mask) {
        this.errorCode = errorCode;
        this.subErrorCode = subErrorCode;
    }
}
