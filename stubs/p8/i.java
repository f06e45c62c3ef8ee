// Stand-in for the shrunk name of okhttp3.internal.connection.RealCall: new i(client, request).f() = client.newCall(request).execute().
package p8;

import java.io.IOException;

import l8.D_2;
import okhttp3.OkHttpClient;
import r.d0_2;

public final class i {
    public final OkHttpClient client;
    public final d0_2 request;
    /** The client (same as client), under its shrunk name. */
    public OkHttpClient a;
    /** Whether the call is canceled (RealCall.canceled). */
    public boolean m;

    public i(OkHttpClient client, d0_2 request) {
        this.client = client;
        this.request = request;
        this.a = client;
    }

    /** messageDone(exchange, requestDone, responseDone, e): the call hands the failure back as it is. */
    public IOException i(Object exchange, boolean requestDone, boolean responseDone, IOException e) {
        return e;
    }

    /** Call.execute() */
    public D_2 f() throws IOException {
        return new D_2(client.newCall(request.a).execute());
    }
}
