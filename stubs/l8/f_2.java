// Stand-in for the shrunk name of OkHttp's Cache.RealCacheRequest body sink (a ForwardingSink over the entry's sink that
// commits the edit when closed).
package l8;

import java.io.IOException;

import A8.x_2;

public class f_2 extends okio.ForwardingSink {
    public final g_2 cache;
    public final Object request;

    public f_2(g_2 cache, Object request, x_2 delegate) {
        super(delegate);
        this.cache = cache;
        this.request = request;
    }

    @Override
    public void close() throws IOException {
        synchronized (cache) {
            cache.writeSuccessCount++;
        }
        super.close();
    }
}
