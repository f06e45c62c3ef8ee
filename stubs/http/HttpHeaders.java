// Stand-in for the renamed okhttp3.Headers (http.HttpHeaders): the name/value list of a request or response, handing on to it.
package http;

import okhttp3.Headers;

public final class HttpHeaders {
    public final Headers headers;

    public HttpHeaders(String[] namesAndValues) {
        this.headers = Headers.of(namesAndValues);
    }

    public HttpHeaders(Headers headers) {
        this.headers = headers;
    }

    public int size() {
        return headers.size();
    }

    public String name(int index) {
        return headers.name(index);
    }

    public String value(int index) {
        return headers.value(index);
    }

    public String get(String name) {
        return headers.get(name);
    }

    @Override
    public String toString() {
        return headers.toString();
    }
}
