// Stand-in for the renamed okhttp3.Callback (http.HttpCallback): the answer of an enqueued httpcall.HttpCall.
package http;

import java.io.IOException;

public interface HttpCallback {

    void onFailure(httpcall.HttpCall call, IOException e);

    void onResponse(httpcall.HttpCall call, HttpResponse response) throws IOException;
}
