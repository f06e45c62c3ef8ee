// Stand-in for the shrunk name of okhttp3.internal.http2.StreamResetException (a = the error code).
package s8;

import java.io.IOException;

public class B_2 extends IOException {
    public final int a;

    public B_2(int errorCode) {
        super("stream was reset: " + errorCode);
        this.a = errorCode;
    }
}
