// Stand-in for media3's LoadErrorHandlingPolicy.FallbackSelection (fallback type, exclusion time): hands on to it.
package policy;

import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

public final class RetryDecision {
    public final int type;
    public final long exclusionDurationMs;

    public RetryDecision(int type, long exclusionDurationMs) {
        this.type = type;
        this.exclusionDurationMs = exclusionDurationMs;
    }

    public LoadErrorHandlingPolicy.FallbackSelection toSelection() {
        return new LoadErrorHandlingPolicy.FallbackSelection(type, exclusionDurationMs);
    }
}
