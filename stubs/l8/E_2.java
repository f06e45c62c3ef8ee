// Stand-in for the shrunk name of OkHttp's RealResponseBody (content type, length and the buffered source), with the
// int R8 added to tell its merged roles apart.
package l8;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

public final class E_2 extends ResponseBody {
    public final String contentTypeString;
    public final long contentLength;
    public final BufferedSource source;
    public final int kind;

    public E_2(String contentTypeString, long contentLength, BufferedSource source, int kind) {
        this.contentTypeString = contentTypeString;
        this.contentLength = contentLength;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public MediaType contentType() {
        return contentTypeString != null ? MediaType.parse(contentTypeString) : null;
    }

    @Override
    public long contentLength() {
        return contentLength;
    }

    @Override
    public BufferedSource source() {
        return source;
    }
}
