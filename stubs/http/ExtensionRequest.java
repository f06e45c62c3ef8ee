// Stand-in for the renamed okhttp3.Request (request./net./http.ExtensionRequest in the networking code): hands on to it.
// cacheControl is the parsed request cache control, stored on the request by the page cache once parsed.
package http;

import okhttp3.Request;

public final class ExtensionRequest {
    public final Request request;
    public final HttpUrl url;
    public final HttpHeaders headers;
    public final String method;
    public Object cacheControl;

    public ExtensionRequest(Request request) {
        this.request = request;
        this.url = new HttpUrl(request.url());
        this.headers = new HttpHeaders(request.headers());
        this.method = request.method();
    }
}
