// Stand-in for a shrunk name R8 gave several small classes: OkHttp's DiskLruCache.Editor as the cache request uses it
// (k = newSink(index), a = abort), and a receiver holder (c = context, d = receiver, b = flag).
package B1;

import java.io.IOException;

import A8.x_2;

public class p_2 {
    public Object c;
    public Object d;
    public boolean b;
    /** Set once the edit is aborted. */
    public boolean aborted;

    /** newSink(index): this stand-in keeps no cache files, so the sink discards what is written. */
    public x_2 k(int index) {
        okio.Sink blackhole = okio.Okio.blackhole();
        return new x_2() {
            @Override
            public void write(okio.Buffer source, long byteCount) throws IOException {
                blackhole.write(source, byteCount);
            }

            @Override
            public void flush() throws IOException {
                blackhole.flush();
            }

            @Override
            public okio.Timeout timeout() {
                return blackhole.timeout();
            }

            @Override
            public void close() throws IOException {
                blackhole.close();
            }
        };
    }

    /** abort: drops the edit. */
    public void a() throws IOException {
        aborted = true;
    }
}
