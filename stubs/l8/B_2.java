// Stand-in for the shrunk name of okhttp3.RequestBody's factory: a(content, type) = RequestBody.create(content, type).
package l8;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class B_2 {
    private B_2() {
    }

    public static RequestBody a(String content, MediaType contentType) {
        return RequestBody.create(content, contentType);
    }
}
