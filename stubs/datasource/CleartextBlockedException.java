// Stand-in for media3's HttpDataSource.CleartextNotPermittedException.
package datasource;

import java.io.IOException;

/**
 * Unlike media3's, this carries no DataSpec.
 */
public class CleartextBlockedException extends IOException {
    public CleartextBlockedException(String message) {
        super(message);
    }
}
