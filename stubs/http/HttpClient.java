// Stand-in for the renamed okhttp3.OkHttpClient (http.HttpClient): an OkHttpClient, built plain or from an HttpClientBuilder.
package http;

import okhttp3.OkHttpClient;

public class HttpClient extends OkHttpClient {

    public HttpClient() {
        super();
    }

    public HttpClient(HttpClientBuilder builder) {
        super(builder.toOkHttpBuilder());
    }
}
