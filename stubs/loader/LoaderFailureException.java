// Stand-in for media3's Loader.UnexpectedLoaderException (a loader failure that must not be retried).
package loader;

import java.io.IOException;

public final class LoaderFailureException extends IOException {
    public LoaderFailureException(Throwable cause) {
        super("Unexpected " + cause.getClass().getSimpleName() + ": " + cause.getMessage(), cause);
    }
}
