// Stand-in for media3's Loader.UnexpectedLoaderException (an error that must not be retried).
package policy;

import java.io.IOException;

public class AbortException extends IOException {
    public AbortException(Throwable cause) {
        super(cause);
    }
}
