// Stand-in for the shrunk name of okhttp3.HttpUrl: holds the real URL; h = the URL string (HttpUrl.toString()).
package l8;

import okhttp3.HttpUrl;

public final class u_2 {
    public final HttpUrl url;
    public final String h;

    public u_2(HttpUrl url) {
        this.url = url;
        this.h = url.toString();
    }
}
