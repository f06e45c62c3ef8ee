// Stand-in for the shrunk name of okhttp3.internal.http2.ConnectionShutdownException.
package s8;

import java.io.IOException;

public class a_2 extends IOException {
}
