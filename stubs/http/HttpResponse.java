// Stand-in for the renamed okhttp3.Response (http.HttpResponse): status, headers and body as the fields the code reads
// (code/statusCode, headers, body, request), handing on to the response.
package http;

import java.io.Closeable;

import okhttp3.Response;

public final class HttpResponse implements Closeable {
    public final Response response;
    public final int code;
    public final int statusCode;
    public final String message;
    public final HttpHeaders headers;
    public final ResponseBody body;
    public final ExtensionRequest request;
    private CacheControl cacheControl;

    public HttpResponse(Response response, ExtensionRequest request) {
        this.response = response;
        this.code = response.code();
        this.statusCode = this.code;
        this.message = response.message();
        this.headers = new HttpHeaders(response.headers());
        this.body = response.body() != null ? new ResponseBody(response.body()) : null;
        this.request = request != null ? request : new ExtensionRequest(response.request());
    }

    /** The response's value of a header, null when absent. */
    public static String header(String name, HttpResponse response) {
        return response.response.header(name);
    }

    /** okhttp3's newBuilder(): a builder starting from this response. */
    public ResponseBuilder newBuilder() {
        return new ResponseBuilder(this);
    }

    public boolean isSuccessful() {
        return response.isSuccessful();
    }

    public CacheControl cacheControl() {
        if (cacheControl == null) {
            cacheControl = new CacheControl(response.cacheControl());
        }
        return cacheControl;
    }

    @Override
    public void close() {
        response.close();
    }
}
