// Stand-in for the renamed okhttp3.ResponseBody (download./responses.ResponseBody): hands on to it.
package http;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public final class ResponseBody implements Closeable {
    public final okhttp3.ResponseBody body;

    public ResponseBody(okhttp3.ResponseBody body) {
        this.body = body;
    }

    public String string() throws IOException {
        return body.string();
    }

    /** The body as text (okhttp3's string()). */
    public String readString() throws IOException {
        return body.string();
    }

    public byte[] bytes() throws IOException {
        return body.bytes();
    }

    public InputStream byteStream() {
        return body.byteStream();
    }

    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public void close() {
        body.close();
    }
}
