// Stand-in for the shrunk okhttp3.CacheControl.Companion.parse (parsers.CacheControlParser): hands on to it.
package parsers;

import http.CacheControl;
import http.HttpHeaders;

public final class CacheControlParser {
    private CacheControlParser() {
    }

    public static CacheControl parse(HttpHeaders headers) {
        return new CacheControl(okhttp3.CacheControl.parse(headers.headers));
    }
}
