// Stand-in for the shrunk name of okhttp3.RequestBody.Companion's byte-array create (RequestBody.create(byte[])): hands on to it.
package codec;

import okhttp3.RequestBody;

public final class Base64Encoder {
    private Base64Encoder() {
    }

    public static RequestBody encode(byte[] content) {
        return RequestBody.create(content);
    }
}
