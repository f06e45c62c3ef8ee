// Stand-in for media3's HttpDataSource.InvalidResponseCodeException (statusCode = responseCode).
package transport;

import java.io.IOException;

/**
 * Extends IOException directly, unlike media3's class, which extends HttpDataSourceException.
 */
public class HttpStatusException extends IOException {
    public final int statusCode;

    public HttpStatusException(int statusCode) {
        super("Response code: " + statusCode);
        this.statusCode = statusCode;
    }
}
