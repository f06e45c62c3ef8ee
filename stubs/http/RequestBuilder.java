// Stand-in for the renamed okhttp3.Request.Builder (builder./network./model./net./request.RequestBuilder, made as
// new RequestBuilder(11) in the networking code): hands on to it; build() gives the stand-in request.
package http;

import okhttp3.Request;
import okhttp3.RequestBody;

public final class RequestBuilder {
    public final Request.Builder builder = new Request.Builder();

    /**
     * The kind argument is ignored, so every builder starts empty; okhttp3's Request.Builder has
     * no constructor that takes such a value.
     */
    public RequestBuilder(int kind) {
    }

    public RequestBuilder url(String url) {
        builder.url(url);
        return this;
    }

    public RequestBuilder setUrl(String url) {
        return url(url);
    }

    public RequestBuilder header(String name, String value) {
        builder.header(name, value);
        return this;
    }

    public RequestBuilder addHeader(String name, String value) {
        builder.addHeader(name, value);
        return this;
    }

    public RequestBuilder method(String method, RequestBody body) {
        builder.method(method, body);
        return this;
    }

    public RequestBuilder setMethod(String method, RequestBody body) {
        return method(method, body);
    }

    public RequestBuilder setMethodAndBody(String method, RequestBody body) {
        return method(method, body);
    }

    public ExtensionRequest build() {
        return new ExtensionRequest(builder.build());
    }
}
