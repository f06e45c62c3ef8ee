// Stand-in for the shrunk name of okhttp3.Request: holds the real request; d = headers.
package r;

import l8.s_2;
import okhttp3.Request;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class d0_2 {
    // The same shrunk name also stands for camera2's CaptureSessionRepository in PortMessageTask's capture-session
    // role: c = its lock (field) and the list of sessions being created (c()), f = the sessions being opened.
    public final Object c = new Object();
    public final LinkedHashSet f = new LinkedHashSet();

    public ArrayList c() {
        synchronized (c) {
            return new ArrayList(f);
        }
    }

    public final Request a;
    public final s_2 d;

    public d0_2(Request request) {
        this.a = request;
        this.d = new s_2(request.headers());
    }
}
