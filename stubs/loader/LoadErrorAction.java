// Stand-in for media3's Loader.LoadErrorAction (retry delay, reset error count, fatal flag).
package loader;

public final class LoadErrorAction {
    public final long retryDelayMillis;
    public final int type;
    public final boolean resetErrorCount;

    public LoadErrorAction(long retryDelayMillis, int type, boolean resetErrorCount) {
        this.retryDelayMillis = retryDelayMillis;
        this.type = type;
        this.resetErrorCount = resetErrorCount;
    }

    /** Loader.LoadErrorAction.isRetry(): RETRY or RETRY_RESET_ERROR_COUNT. */
    public boolean isRetry() {
        return type == 0 || type == 1;
    }
}
