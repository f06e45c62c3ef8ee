/*
 * Builds one shared HTTP client when the class loads, with 10-second call, connect and read
 * timeouts. A shared concurrent map named responseCache sits alongside it.
 */
package app.action;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import http.HttpClient;
import http.HttpClientBuilder;
import httputil.Timeouts;

public abstract class HttpClients {

    public static final HttpClient client;
    public static final ConcurrentHashMap responseCache;

    static {
        HttpClientBuilder builder = new HttpClientBuilder();
        TimeUnit unit = TimeUnit.SECONDS;
        Intrinsics.checkNotNullParameter(unit, "unit");
        // The call timeout is converted by Timeouts.checkDuration and stored in milliseconds on
        // the builder directly.
        builder.callTimeoutMillis = Timeouts.checkDuration(10L, unit);
        builder.connectTimeout(10L, unit);
        builder.readTimeout(10L, unit);
        client = new HttpClient(builder);
        responseCache = new ConcurrentHashMap();
    }
}
