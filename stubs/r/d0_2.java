// Stand-in for the shrunk name of okhttp3.Request: holds the real request; d = headers.
package r;

import l8.s_2;
import okhttp3.Request;

public final class d0_2 {
    public final Request a;
    public final s_2 d;

    public d0_2(Request request) {
        this.a = request;
        this.d = new s_2(request.headers());
    }
}
