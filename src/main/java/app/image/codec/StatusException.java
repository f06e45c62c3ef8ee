/*
 * An IOException that carries a numeric status code, which is also appended to its message text.
 */
package app.image.codec;

import java.io.IOException;

public final class StatusException extends IOException {
    
    public final int statusCode;
    public StatusException(int code, IOException ex, String str) {
        super(str+ ", status code: " + code, ex);
        statusCode = code;
    }
    
}
