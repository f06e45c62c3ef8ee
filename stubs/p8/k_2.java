// Stand-in for the shrunk name of okhttp3.internal.connection.RealConnection, fields under their shrunk names
// (j_2 = noNewExchanges, l = routeFailureCount, m = successCount, n = refusedStreamCount, g = http2Connection, b = route).
package p8;

import java.io.IOException;

public class k_2 {
    public Object b;
    public Object g;
    public boolean j_2;
    public int l;
    public int m;
    public int n;

    /** connectFailed(client, failedRoute, failure): OkHttp records the failed route; nothing is kept here. */
    public static void d(Object client, Object failedRoute, IOException failure) {
    }
}
