/*
 * Sends JSON requests to the program's server through one shared HttpClient and hands each parsed
 * answer back on the main thread. Every public entry point ends in call, which builds the request
 * (joined URL, headers, query or body), enqueues it and parses the reply into an STResponse. It
 * then posts either ok or err through a Handler on the main looper, made on first use. A failure
 * while building the request goes to err, just like a network failure, instead of being thrown to
 * the caller. The calls share only the client, the Gson instance and that Handler.
 */
package api;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennodor.stay.MyApp;
import com.zennodor.stay.network.bean.STResponse;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import account.user.UserSession;
import http.HttpClient;
import http.HttpClientBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Client of the program's own server. Every call is asynchronous; its answer, the envelope
 * {"server":{"code","msg"},"biz":{...}}, is handed to {@code ok} as an STResponse on the main
 * thread, whatever the HTTP status (the callers look at httpStatus and server.msg). A failed
 * call (no connection, unreadable answer) goes to {@code err} with the exception and false.
 *
 * The base URL is a setting: the system property {@value #BASE_PROPERTY}, else the string
 * resource "api_base_url", else {@link #DEFAULT_BASE}.
 *
 * The trailing int of the 5-argument calls is the Kotlin default-argument mask of the original
 * (bit 2: user id left out, bit 3: ok left out, bit 4: err left out). A left-out user id is the
 * signed-in user's.
 */
public final class ApiClient {
    public static final String BASE_PROPERTY = "stay.api.base";
    public static final String BASE_RESOURCE = "api_base_url";
    public static final String DEFAULT_BASE = "https://api.browser-app.example/v1/app";

    /**
     * client and httpClient are the same instance, built once at class load with a 15 s connect
     * timeout and 30 s read and write timeouts.
     */
    public static final HttpClient client;
    public static final HttpClient httpClient;

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final Gson gson = new Gson();
    private static final Type MAP_TYPE = new TypeToken<Map<String, Object>>() {}.getType();
    /**
     * Made lazily by mainHandler() under the class lock, so threads delivering results at the same
     * moment still share a single Handler.
     */
    private static Handler mainHandler;

    static {
        HttpClientBuilder builder = new HttpClientBuilder();
        builder.connectTimeout(15L, TimeUnit.SECONDS);
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.writeTimeout(30L, TimeUnit.SECONDS);
        client = new HttpClient(builder);
        httpClient = client;
    }

    private ApiClient() {
    }

    /** The base URL the paths are appended to, read on every call. */
    public static String baseUrl() {
        // The system property wins whenever it has non-blank text. A blank value such as " "
        // counts as unset and falls through to the resource.
        String base = System.getProperty(BASE_PROPERTY);
        if (base == null || base.trim().isEmpty()) {
            base = null;
            try {
                Context context = MyApp.instance;
                if (context != null) {
                    // getIdentifier returns 0 when no such string resource exists, which leaves
                    // base null and leads to DEFAULT_BASE. A null MyApp.instance ends the same
                    // way.
                    int id = context.getResources().getIdentifier(BASE_RESOURCE, "string", context.getPackageName());
                    if (id != 0) {
                        base = context.getString(id);
                    }
                }
            } catch (RuntimeException ignored) {
                base = null;
            }
            if (base == null || base.trim().isEmpty()) {
                base = DEFAULT_BASE;
            }
        }
        // Spaces around whichever source won are trimmed here. A trailing slash is left for
        // buildRequest to drop.
        return base.trim();
    }

    // ---- POST, signed-in user ----

    public static void request(String path, Map<?, ?> params, Function1<? super STResponse, ?> ok, Function2<? super Exception, ? super Boolean, ?> err) {
        call("POST", baseUrl(), path, params, null, ok, err);
    }

    public static void request(String path, Map<?, ?> params, Function1<? super STResponse, ?> ok, Function2<? super Exception, ? super Boolean, ?> err, int mask) {
        // Mask value 8 drops ok and 16 drops err, so mask 24 sends the request with neither
        // callback. The value-4 bit is not checked because this form takes no user id.
        call("POST", baseUrl(), path, params, null, (mask & 8) != 0 ? null : ok, (mask & 16) != 0 ? null : err);
    }

    /**
     * A non-null userId replaces the signed-in user's id in the uid header. Passing null falls
     * back to the session's id.
     */
    public static void request(String path, Map<?, ?> params, String userId, Function1<? super STResponse, ?> ok, Function2<? super Exception, ? super Boolean, ?> err) {
        call("POST", baseUrl(), path, params, userId, ok, err);
    }

    public static void post(String path, Map<?, ?> params, Function1<? super STResponse, ?> ok, Function2<? super Exception, ? super Boolean, ?> err) {
        request(path, params, ok, err);
    }

    public static void post(String path, Map<?, ?> params, Function1<? super STResponse, ?> ok, Function2<? super Exception, ? super Boolean, ?> err, int mask) {
        request(path, params, ok, err, mask);
    }

    public static void post(String path, Map<?, ?> params, String userId, Function1<? super STResponse, ?> ok, Function2<? super Exception, ? super Boolean, ?> err) {
        call("POST", baseUrl(), path, params, userId, ok, err);
    }

    /** Fire-and-forget form used with null callbacks; same request as post. */
    public static void send(String path, Map<?, ?> params, Function1<? super STResponse, ?> ok, Function2<? super Exception, ? super Boolean, ?> err, int mask) {
        request(path, params, ok, err, mask);
    }

    public static void send(String path, Map<?, ?> params, Function1<? super STResponse, ?> ok, Function2<? super Exception, ? super Boolean, ?> err) {
        request(path, params, ok, err);
    }

    // ---- GET: params go into the query ----

    public static void get(String path, Map<?, ?> params, Function1<? super STResponse, ?> ok, Function2<? super Exception, ? super Boolean, ?> err) {
        call("GET", baseUrl(), path, params, null, ok, err);
    }

    public static void get(String path, Map<?, ?> params, Function1<? super STResponse, ?> ok, Function2<? super Exception, ? super Boolean, ?> err, int mask) {
        // Same mask rule as request: 8 drops ok and 16 drops err.
        call("GET", baseUrl(), path, params, null, (mask & 8) != 0 ? null : ok, (mask & 16) != 0 ? null : err);
    }

    // ---- sync tasks and other hosts ----

    public static void syncRequest(String path, Map<?, ?> params, String userId, Function1<? super STResponse, ?> ok, Function2<? super Exception, ? super Boolean, ?> err) {
        call("POST", baseUrl(), path, params, userId, ok, err);
    }

    /** POST to another service of the program, given by its own base URL. */
    public static void postTo(String base, String path, Map<?, ?> params, String userId, Function1<? super STResponse, ?> ok, Function2<? super Exception, ? super Boolean, ?> err) {
        // The given base is used without trimming or fallback; only one trailing slash is removed.
        // A null base makes buildRequest throw, and that error is reported through err.
        call("POST", base, path, params, userId, ok, err);
    }

    // ---- core ----

    private static void call(String method, String base, String path, Map<?, ?> params, String userId,
                             final Function1<? super STResponse, ?> ok, final Function2<? super Exception, ? super Boolean, ?> err) {
        Request request;
        try {
            // Runs on the calling thread. A malformed URL, which makes HttpUrl.get throw
            // IllegalArgumentException, reaches err instead of escaping the caller.
            request = buildRequest(method, base, path, params, userId);
        } catch (RuntimeException e) {
            deliverError(err, e);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(err, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                final STResponse result;
                try {
                    result = parse(response);
                } catch (IOException | RuntimeException e) {
                    deliverError(err, e);
                    return;
                } finally {
                    // Closes the response whether parsing succeeded or threw, so the connection is
                    // released in both cases.
                    response.close();
                }
                // A null ok means the answer is parsed and then dropped. A parse failure still
                // goes to err.
                if (ok != null) {
                    runOnMain(() -> ok.invoke(result));
                }
            }
        });
    }

    static Request buildRequest(String method, String base, String path, Map<?, ?> params, String userId) {
        String p = path == null ? "" : path.trim();
        // Joins base and path with exactly one slash: base "x/app/" and path "user" give
        // "x/app/user". Only one trailing slash of base is removed, and a null or empty path
        // yields base followed by "/".
        String b = base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
        HttpUrl url = HttpUrl.get(b + (p.startsWith("/") ? p : "/" + p));
        Map<String, Object> body = normalize(params);
        Request.Builder builder = new Request.Builder()
                .header("Accept", "application/json")
                .header("platform", "android")
                .header("device-name", deviceName());
        // The uid header is left out when neither the given id nor the session supplies a
        // non-empty id.
        String uid = userId != null ? userId : currentUserId();
        if (uid != null && !uid.isEmpty()) {
            builder.header("uid", uid);
        }
        // For GET, null values are skipped and non-strings are written as JSON. For example,
        // {"page":2,"tags":["a"]} becomes page=2 and tags=["a"], which HttpUrl then
        // percent-encodes.
        if ("GET".equals(method)) {
            HttpUrl.Builder ub = url.newBuilder();
            for (Map.Entry<String, Object> e : body.entrySet()) {
                if (e.getValue() != null) {
                    ub.addQueryParameter(e.getKey(), e.getValue() instanceof String ? (String) e.getValue() : gson.toJson(e.getValue()));
                }
            }
            builder.url(ub.build()).get();
        } else {
            // Any method other than "GET" becomes a POST with the normalized map as its JSON body,
            // so null or empty params send {}.
            builder.url(url).post(RequestBody.create(gson.toJson(body), JSON));
        }
        return builder.build();
    }

    static STResponse parse(Response response) throws IOException {
        int status = response.code();
        ResponseBody body = response.body();
        String text = body != null ? body.string() : "";
        Map<String, Object> root = null;
        try {
            // An empty body leaves root null. Malformed JSON is only an error for a 2xx status, so
            // an HTML error page with status 500 still becomes an STResponse with status 500.
            root = text.isEmpty() ? null : gson.fromJson(text, MAP_TYPE);
        } catch (RuntimeException e) {
            if (status >= 200 && status < 300) {
                throw new IOException("Unreadable answer from " + response.request().url(), e);
            }
        }
        Map<String, Object> server = null;
        Map<String, Object> biz = null;
        if (root != null) {
            server = asMap(root.get("server"));
            biz = asMap(root.get("biz"));
        }
        // A 2xx answer needs a JSON body. An empty body, or the literal text null, raises an
        // IOException that call routes to err.
        if (status >= 200 && status < 300 && root == null) {
            throw new IOException("Empty answer from " + response.request().url());
        }
        // When the server part is missing or not an object, it is built from the status. A bare
        // 404 gives code 404 and msg "HTTP 404", while a 200 or 302 gives msg "".
        if (server == null) {
            server = new LinkedHashMap<>();
            server.put("code", status);
            server.put("msg", status >= 400 ? "HTTP " + status : "");
        }
        // An empty biz map is supplied only for 2xx answers, so on other statuses biz stays null
        // when the reply has none.
        if (biz == null && status >= 200 && status < 300) {
            biz = new LinkedHashMap<>();
        }
        return new STResponse(status, server, biz);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : null;
    }

    /** Keys as strings, CharSequences as strings, nested maps and lists likewise. */
    private static Map<String, Object> normalize(Map<?, ?> params) {
        // Keys pass through String.valueOf, so a null key becomes "null", and the keys 1 and "1"
        // merge into one entry where the later value wins.
        Map<String, Object> out = new LinkedHashMap<>();
        if (params != null) {
            for (Map.Entry<?, ?> e : params.entrySet()) {
                out.put(String.valueOf(e.getKey()), normalizeValue(e.getValue()));
            }
        }
        return out;
    }

    /**
     * Strings and other plain values pass through unchanged. Only non-String CharSequences, maps
     * and collections are rebuilt, so a StringBuilder becomes its text and a Set becomes a list.
     */
    private static Object normalizeValue(Object v) {
        if (v instanceof CharSequence && !(v instanceof String)) {
            return v.toString();
        }
        if (v instanceof Map) {
            return normalize((Map<?, ?>) v);
        }
        if (v instanceof Collection) {
            ArrayList<Object> list = new ArrayList<>();
            for (Object o : (Collection<?>) v) {
                list.add(normalizeValue(o));
            }
            return list;
        }
        return v;
    }

    private static String deviceName() {
        try {
            // A linkage or runtime error while reading Build.MODEL gives an empty device-name
            // header instead of failing the request.
            return Build.MODEL == null ? "" : Build.MODEL;
        } catch (LinkageError | RuntimeException e) {
            return "";
        }
    }

    private static String currentUserId() {
        try {
            return UserSession.getInstance().currentUserId;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void deliverError(final Function2<? super Exception, ? super Boolean, ?> err, final Exception e) {
        if (err != null) {
            // Errors reach err on the main thread, with Boolean.FALSE as the second argument.
            runOnMain(() -> err.invoke(e, Boolean.FALSE));
        }
    }

    private static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private static void runOnMain(Runnable r) {
        // post queues r even when already on the main thread, so ok and err run in a later pass of
        // the loop, never inside the method that started the call.
        mainHandler().post(r);
    }
}
