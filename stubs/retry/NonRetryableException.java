// Stand-in for media3's ParserException (a load error that retrying can't mend).
package retry;

import java.io.IOException;

public class NonRetryableException extends IOException {
    public NonRetryableException(String message, Throwable cause) {
        super(message, cause);
    }
}
