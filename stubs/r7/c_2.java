// Stand-in for the shrunk name of okhttp3.Request.Builder (merged by the shrinker with other roles, hence the
// int kind and the field b): S = url, c = addHeader, I = method, h = build.
package r7;

import okhttp3.Request;
import okhttp3.RequestBody;
import r.d0_2;

public final class c_2 {
    public final int kind;
    public Object b;
    public final Request.Builder builder = new Request.Builder();

    public c_2(int kind) {
        this.kind = kind;
    }

    /** Request.Builder.url(url) */
    public c_2 S(String url) {
        builder.url(url);
        return this;
    }

    /** Request.Builder.addHeader(name, value) */
    public c_2 c(String name, String value) {
        builder.addHeader(name, value);
        return this;
    }

    /** Request.Builder.method(method, body) */
    public c_2 I(String method, RequestBody body) {
        builder.method(method, body);
        return this;
    }

    /** Request.Builder.build() */
    public d0_2 h() {
        return new d0_2(builder.build());
    }
}
