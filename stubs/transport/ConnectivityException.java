// Stand-in for media3's HttpDataSource.CleartextNotPermittedException (a transport refused by policy).
package transport;

import java.io.IOException;

public class ConnectivityException extends IOException {
    public ConnectivityException(String message) {
        super(message);
    }
}
