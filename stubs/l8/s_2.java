// Stand-in for the shrunk name of okhttp3.Headers: holds the real headers; a(name) = get(name), c() = names().
package l8;

import java.util.Set;

import okhttp3.Headers;

public final class s_2 {
    public final Headers headers;

    public s_2(Headers headers) {
        this.headers = headers;
    }

    /** Headers.get(name): the last value, or null. */
    public String a(String name) {
        return headers.get(name);
    }

    /** Headers.names() */
    public Set<String> c() {
        return headers.names();
    }
}
