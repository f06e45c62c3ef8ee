// Stand-in for the renamed okhttp3.OkHttpClient.Builder (http.HttpClientBuilder): keeps the settings the callers make and hands them on to a real OkHttpClient.Builder.
package http;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.CookieJar;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public final class HttpClientBuilder {
    /** Call timeout in milliseconds, 0 = none. */
    public int callTimeoutMillis;
    public int connectTimeoutMillis = 10_000;
    public int readTimeoutMillis = 10_000;
    public int writeTimeoutMillis = 10_000;
    /** Callers store a Dispatcher, a ConnectionPool or a CookieJar in these two (the shrinker's field names). */
    public Object dispatcher;
    public Object connectionPool;
    public Object cookieJar;

    public HttpClientBuilder connectTimeout(long timeout, TimeUnit unit) {
        connectTimeoutMillis = (int) unit.toMillis(timeout);
        return this;
    }

    public HttpClientBuilder readTimeout(long timeout, TimeUnit unit) {
        readTimeoutMillis = (int) unit.toMillis(timeout);
        return this;
    }

    public HttpClientBuilder writeTimeout(long timeout, TimeUnit unit) {
        writeTimeoutMillis = (int) unit.toMillis(timeout);
        return this;
    }

    public HttpClientBuilder callTimeout(long timeout, TimeUnit unit) {
        callTimeoutMillis = (int) unit.toMillis(timeout);
        return this;
    }

    public OkHttpClient.Builder toOkHttpBuilder() {
        OkHttpClient.Builder b = new OkHttpClient.Builder()
                .connectTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeoutMillis, TimeUnit.MILLISECONDS)
                .callTimeout(callTimeoutMillis, TimeUnit.MILLISECONDS);
        for (Object o : new Object[]{dispatcher, connectionPool, cookieJar}) {
            if (o instanceof Dispatcher) {
                b.dispatcher((Dispatcher) o);
            } else if (o instanceof ConnectionPool) {
                b.connectionPool((ConnectionPool) o);
            } else if (o instanceof CookieJar) {
                b.cookieJar((CookieJar) o);
            }
        }
        return b;
    }
}
