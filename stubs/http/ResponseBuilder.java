// Stand-in for okhttp3.Response.Builder as the pasted OkHttp cache code uses it (a settable body, build()): hands on to it.
package http;

import okhttp3.Response;

public final class ResponseBuilder {
    private final HttpResponse source;
    public ResponseBody body;

    public ResponseBuilder(HttpResponse source) {
        this.source = source;
        this.body = source.body;
    }

    public HttpResponse build() {
        Response.Builder builder = source.response.newBuilder();
        builder.body(body != null ? body.body : null);
        return new HttpResponse(builder.build(), source.request);
    }
}
