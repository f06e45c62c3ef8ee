// Stand-in for media3's ParserException (malformed media data or manifest).
package media;

import java.io.IOException;

public class DismissCallback extends IOException {
    public DismissCallback(String message, Throwable cause) {
        super(message, cause);
    }
}
