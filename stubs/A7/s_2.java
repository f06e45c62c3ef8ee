// Stand-in for the shrunk name of okhttp3.ResponseBody: holds the real body; v() = string(), a() = bytes().
package A7;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class s_2 {
    public final ResponseBody body;

    public s_2(ResponseBody body) {
        this.body = body;
    }

    /** ResponseBody.string() */
    public String v() throws IOException {
        return body.string();
    }

    /** ResponseBody.bytes() */
    public byte[] a() throws IOException {
        return body.bytes();
    }
}
