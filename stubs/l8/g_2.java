// Stand-in for the shrunk name of okhttp3.Cache as its cache request uses it: the lock and counters.
package l8;

public class g_2 {
    public int writeSuccessCount;
    public int writeAbortCount;
}
