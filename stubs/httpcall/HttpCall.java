// Stand-in for the renamed okhttp3.Call (call./connection./httpcall.HttpCall, made as new HttpCall(client, request)):
// hands on to client.newCall(request).
package httpcall;

import http.ExtensionRequest;
import http.HttpCallback;
import http.HttpResponse;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public final class HttpCall {
    public final Call call;
    public final ExtensionRequest request;

    public HttpCall(OkHttpClient client, ExtensionRequest request) {
        this.request = request;
        this.call = client.newCall(request.request);
    }

    public HttpResponse execute() throws IOException {
        // The response keeps the caller's request; OkHttp's response.request() is the last request
        // sent, which can differ after redirects or authentication.
        return new HttpResponse(call.execute(), request);
    }

    public void enqueue(final HttpCallback callback) {
        final HttpCall self = this;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(self, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callback.onResponse(self, new HttpResponse(response, request));
            }
        });
    }

    public void cancel() {
        call.cancel();
    }
}
