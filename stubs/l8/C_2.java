// Stand-in for the shrunk name of okhttp3.Response.Builder as an exchange reads response headers (m = the exchange).
package l8;

public class C_2 {
    public final okhttp3.Response.Builder builder = new okhttp3.Response.Builder();
    public Object m;
}
