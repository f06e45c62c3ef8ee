// Stand-in for the shrunk name of okhttp3.internal.http.ExchangeCodec (h = connection, a = reportedContentLength,
// f = openResponseBodySource, g = readResponseHeaders).
package q8;

import java.io.IOException;

import A8.z_2;
import l8.C_2;
import l8.D_2;
import p8.k_2;

public interface d_2 {
    k_2 h();

    long a(D_2 response) throws IOException;

    z_2 f(D_2 response) throws IOException;

    C_2 g(boolean expectContinue) throws IOException;
}
