// Stand-in for the shrunk name of okhttp3.Response: holds the real response; d = code, f = headers, g = body,
// b(name, response) = header(name); closing it closes the response.
package l8;

import java.io.Closeable;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class D_2 implements Closeable {
    public final Response a;
    public final int d;
    public final s_2 f;
    public final A7.s_2 g;

    public D_2(Response response) {
        this.a = response;
        this.d = response.code();
        this.f = new s_2(response.headers());
        ResponseBody body = response.body();
        this.g = body != null ? new A7.s_2(body) : null;
    }

    /** response.header(name) */
    public static String b(String name, D_2 response) {
        return response.a.header(name);
    }

    @Override
    public void close() {
        a.close();
    }
}
