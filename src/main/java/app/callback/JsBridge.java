/*
 * Bridges page JavaScript to the VideoParserWebView held as host.target. postMessage dispatches on
 * the type string. "stayapp" goes to the view's TaskCallback, "youtube" is answered from a cache
 * or a server lookup, and "log" is dropped. "httprequest" runs an HTTP call natively and hands the
 * response back to the page as a script, and other types are ignored.
 */
package app.callback;

import android.webkit.JavascriptInterface;

import account.user.UserSession;
import api.ApiClient;
import app.callbacks.ErrorLoggingLambda;
import app.action.StringObjectMapTypeToken;
import app.storage.BaseDao;
import app.ruletag.OaidCallback;
import app.util.FlagUtil;
import util.BundleUtil;
import com.zennodor.stay.download.VideoParserWebView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class JsBridge {
    /**
     * postMessage casts its target to VideoParserWebView without a check.
     */
    public OaidCallback host;
    public HashMap hookedFetches;

    /**
     * Stores the hook under the event name, replacing any earlier one; extra is ignored.
     */
    @JavascriptInterface
    public void hookFetch(String event, String fetchHook, Object extra) {
        hookedFetches.put(event, fetchHook);
    }

    /**
     * JavascriptInterface methods run on a WebView background thread, so each script goes back
     * through webView.post rather than running here.
     */
    @JavascriptInterface
    public void postMessage(final String type, String data) {
        if (host == null) return;
        VideoParserWebView webView = (VideoParserWebView) host.target;

        if ("stayapp".equals(type)) {
            TaskCallback listener = webView.listener;
            if (listener != null) {
                listener.onAppMessage(data);
            }
            return;
        }

        if ("youtube".equals(type)) {
            // When a cache entry exists, code and n_code, empty when missing, are Base64-encoded
            // so they fit inside the single-quoted fetchRandomStr arguments.
            Map map = (Map) VideoParserWebView.cache.get(type);
            if (map != null) {
                String code = (String) map.get("code");
                String nCode = (String) map.get("n_code");
                if (nCode == null) {
                    nCode = "";
                }
                if (code == null) {
                    code = "";
                }
                String encode = VideoParserWebView.encodeBase64(code);
                String strD = FlagUtil.concat("fetchRandomStr('", encode, "','", VideoParserWebView.encodeBase64(nCode), "');");

                webView.post(new TaskRunnable(webView, 0, strD));
                return;
            }

            // Without a cache entry, data is sent as path to /download/youtube and
            // DispatchingCallback handles the reply for this type.
            String userId = UserSession.getInstance().userId;
            DispatchingCallback onResult = new DispatchingCallback(webView, 0, type);
            ApiClient.postTo(
                    "https://api.service.example/fork",
                    "/download/youtube",
                    BundleUtil.mapOf("path", data, "location", ""),
                    userId,
                    onResult,
                    new ErrorLoggingLambda(2));
            return;
        }
        if ("log".equals(type)) {
            return;
        }
        if ("httprequest".equals(type)) {
            // data is a JSON object with url, body, id, method and headers; any missing key reads
            // as null.
            Map map = (Map) BaseDao.json.fromJson(data, new StringObjectMapTypeToken().type);
            String url = (String) map.get("url");
            String body = (String) map.get("body");
            String id = (String) map.get("id");
            String method = (String) map.get("method");
            Map headers = (Map) map.get("headers");

            r7.c_2 builder = new r7.c_2(11);
            builder.S(url);
            if (headers != null) {
                for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                    builder.c((String) entry.getKey(), (String) entry.getValue());
                }
            }
            // Only a case-insensitive "post" sends a body, as JSON, with null sent as empty; every
            // other method, PUT included, goes out as GET.
            if ("post".equalsIgnoreCase(method)) {
                if (body == null) {
                    body = "";
                }
                builder.I("POST", l8.B_2.a(body, com.bumptech.glide.c_2.y("application/json; charset=utf-8")));
            } else {
                builder.I("GET", null);
            }

            r.d0_2 request = builder.h();
            okhttp3.OkHttpClient client = webView.parserClient;
            p8.i httpCall = new p8.i(client, request);
            // The call blocks the bridge thread, and try-with-resources closes the response.
            try (l8.D_2 response = httpCall.f()) {
                int statusCode = response.d;
                l8.s_2 headers2 = response.f;
                A7.s_2 responseBody = response.g;
                String strV = responseBody != null ? responseBody.v() : "";
                try {
                    JSONObject result = new JSONObject();
                    result.put("statusCode", statusCode);
                    result.put("body", strV);
                    result.put("id", id);
                    result.put("url", url);
                    JSONObject headersJson = new JSONObject();
                    for (String name : (Set<String>) headers2.c()) {
                        headersJson.put(name, headers2.a(name));
                    }
                    result.put("headers", headersJson);
                    // JSONObject.quote makes the whole result one JS string literal; id echoes the
                    // page's request id.
                    String script = "httpresponse(" + JSONObject.quote(result.toString()) + ");";
                    webView.post(new TaskRunnable(webView, 0, script));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            } catch (IOException e2) {
                throw new RuntimeException(e2);
            }
        }
    }
}
