// Stand-in for media3's DataSourceException (errorCode = reason, e.g. 2008 POSITION_OUT_OF_RANGE).
package transport;

import java.io.IOException;

public class ErrorCodeException extends IOException {
    public final int errorCode;

    public ErrorCodeException(int errorCode) {
        super("error code " + errorCode);
        this.errorCode = errorCode;
    }
}
