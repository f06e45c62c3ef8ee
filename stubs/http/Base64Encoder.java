// Stand-in for the shrunk name of okhttp3's byte-array RequestBody (RequestBody.Companion.toRequestBody's
// anonymous body, made as new Base64Encoder(contentType, byteCount, content, offset)): hands on to RequestBody.create.
package http;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public final class Base64Encoder extends RequestBody {
    private final RequestBody body;

    public Base64Encoder(MediaType contentType, int byteCount, byte[] content, int offset) {
        this.body = RequestBody.create(content, contentType, offset, byteCount);
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        body.writeTo(sink);
    }
}
