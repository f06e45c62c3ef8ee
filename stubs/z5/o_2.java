// Stand-in for the shrunk holder of the app's shared OkHttpClient (z5.o_2): a() makes sure it exists, b() hands it out.
package z5;

import okhttp3.OkHttpClient;

public final class o_2 {
    private static OkHttpClient client;

    public static synchronized OkHttpClient a() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static OkHttpClient b() {
        return a();
    }
}
