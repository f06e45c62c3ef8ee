/*
 * Answer of a search-suggestion request (SearchFragment): the engine's regex, when set, picks the
 * suggestions out of the body (group 1 of each match, or the whole match); otherwise the body is read
 * as the OpenSearch JSON form ["query", ["suggestion", ...]], or as JSONP carrying an s array. The list goes, on the main thread, to
 * the callback kept for this session in HttpClients.responseCache, unless a newer request replaced it;
 * a failure hands on null.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.action.HttpClients;
import app.callback.DispatchingCallback;
import app.settings.SearchEngine;
import http.HttpCallback;
import http.HttpResponse;
import httpcall.HttpCall;

public final class SuggestionCallback implements HttpCallback {
    public final String sessionId;
    public final DispatchingCallback callback;
    public final SearchEngine engine;
    public final String query;

    public SuggestionCallback(String sessionId, DispatchingCallback callback, SearchEngine engine, String query) {
        this.sessionId = sessionId;
        this.callback = callback;
        this.engine = engine;
        this.query = query;
    }

    private void deliver(final List suggestions) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Map cache = HttpClients.responseCache;
                if (cache.get(sessionId) == callback) {
                    cache.remove(sessionId);
                    callback.invoke(suggestions);
                }
            }
        });
    }

    static List parse(String body, String regex) {
        List result = new ArrayList();
        if (body == null) {
            return result;
        }
        if (regex != null && !regex.trim().isEmpty()) {
            Matcher matcher = Pattern.compile(regex).matcher(body);
            while (matcher.find()) {
                String value = matcher.groupCount() >= 1 ? matcher.group(1) : matcher.group();
                if (value != null && !value.isEmpty() && !result.contains(value)) {
                    result.add(value);
                }
            }
            return result;
        }
        try {
            JSONArray array = new JSONArray(body.trim());
            JSONArray list = array.optJSONArray(1);
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    Object item = list.opt(i);
                    if (item instanceof JSONArray) {
                        item = ((JSONArray) item).opt(0);
                    }
                    if (item != null) {
                        result.add(String.valueOf(item));
                    }
                }
            }
        } catch (Exception notJson) {
            // JSONP answers such as window.baidu.sug({q:"..",s:["a","b"]}): the s array.
            Matcher jsonp = Pattern.compile("\\bs\\s*:\\s*(\\[[^\\]]*\\])").matcher(body);
            if (jsonp.find()) {
                try {
                    JSONArray list = new JSONArray(jsonp.group(1));
                    for (int i = 0; i < list.length(); i++) {
                        result.add(String.valueOf(list.opt(i)));
                    }
                } catch (Exception ignored) {
                }
            }
        }
        return result;
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        deliver(null);
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) throws IOException {
        String body = null;
        try {
            if (response.isSuccessful() && response.body != null) {
                body = response.body.string();
            }
        } finally {
            response.close();
        }
        deliver(body == null ? null : parse(body, engine == null ? null : engine.regex));
    }
}
