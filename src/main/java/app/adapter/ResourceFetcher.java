/*
 * Turns a WebView resource request into an ExtensionRequest by copying the URL, an optional POST
 * body and the request's headers into a RequestBuilder, then building it.
 */
package app.adapter;

import android.webkit.WebResourceRequest;

import java.util.HashMap;
import java.util.Map;

import codec.Base64Encoder;
import http.ExtensionRequest;
import http.RequestBuilder;

public abstract class ResourceFetcher {
    public static final int defaultKind = 0;

    static {
        HashMap<String, Boolean> pageExtensions = new HashMap<>();
        pageExtensions.put("html", true);
        pageExtensions.put("htm", true);
        pageExtensions.put("do", true);
        pageExtensions.put("jsp", true);
        pageExtensions.put("aspx", true);
        pageExtensions.put("php", true);
    }

    public static ExtensionRequest fetchResource(String url, WebResourceRequest req, String postedData) {
        ExtensionRequest sr = null;

        try {
            RequestBuilder rb = new RequestBuilder(11);
            rb.setUrl(url);
            if (postedData != null) {
                rb = new RequestBuilder(11);
                rb.setUrl(url);
                // The posted body is sent Base64-encoded, from its bytes in the platform default
                // charset.
                rb.setMethod("POST", Base64Encoder.encode(postedData.getBytes()));
            }

            Map<String, String> headers = req.getRequestHeaders();
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (key.equalsIgnoreCase("User-Agent")) {
                    // Removes the first StaySession/ token and its digits: "Mozilla/5.0
                    // StaySession/12" becomes "Mozilla/5.0 ". Other headers pass through
                    // unchanged.
                    value = value.replaceFirst("StaySession/\\d+", "");
                }

                rb.addHeader(key, value);
            }
            sr = rb.build();
        } catch (Exception e) {
            // any failure yields no request
        }

        // Null whenever any step throws, so callers must handle a missing request.
        return sr;
    }
}
