// Stand-in for the shrunk name of OkHttp's internal Util statics used by the IPv6 parser in DatabaseProvider.
package m8;

public final class b_2 {
    public static final byte[] a = new byte[0];

    /** parseHexDigit: the value of a hexadecimal digit, or -1. */
    public static int s(char c) {
        if (c >= '0' && c <= '9') return c - '0';
        if (c >= 'a' && c <= 'f') return c - 'a' + 10;
        if (c >= 'A' && c <= 'F') return c - 'A' + 10;
        return -1;
    }

    /** closeQuietly: closes, ignoring failures other than runtime ones. */
    public static void d(java.io.Closeable closeable) {
        try {
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ignored) {
        }
    }
}
