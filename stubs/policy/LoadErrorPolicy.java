// Stand-in for the humanized name of media3's DefaultLoadErrorHandlingPolicy (policy.LoadErrorPolicy): the real class.
package policy;

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

public class LoadErrorPolicy extends DefaultLoadErrorHandlingPolicy {
    public LoadErrorPolicy(int minimumLoadableRetryCount) {
        super(minimumLoadableRetryCount);
    }
}
