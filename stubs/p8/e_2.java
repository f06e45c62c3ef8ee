// Stand-in for the shrunk name of okhttp3.internal.connection.ExchangeFinder (c = trackFailure).
package p8;

import java.io.IOException;

public class e_2 {
    public int refusedStreamCount;
    public int connectionShutdownCount;
    public int otherFailureCount;

    /** trackFailure */
    public void c(IOException e) {
        otherFailureCount++;
    }
}
