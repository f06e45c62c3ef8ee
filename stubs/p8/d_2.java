// Stand-in for the shrunk name of OkHttp's Exchange.ResponseBodySource: a ForwardingSource over the codec's source
// that reads at most the expected length.
package p8;

import java.io.IOException;

import A8.z_2;

public class d_2 extends okio.ForwardingSource {
    public final Object exchange;
    public final long contentLength;

    public d_2(Object exchange, z_2 delegate, long contentLength) {
        super(delegate);
        this.exchange = exchange;
        this.contentLength = contentLength;
    }

    @Override
    public long read(okio.Buffer sink, long byteCount) throws IOException {
        return super.read(sink, byteCount);
    }
}
