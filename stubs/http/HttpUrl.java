// Stand-in for the shrunk okhttp3.HttpUrl (http.HttpUrl): the full URL text, read as url (and as the shrunk field h).
package http;

public final class HttpUrl {
    public final okhttp3.HttpUrl httpUrl;
    public final String url;
    public final String h;

    public HttpUrl(okhttp3.HttpUrl httpUrl) {
        this.httpUrl = httpUrl;
        this.url = httpUrl.toString();
        this.h = this.url;
    }

    @Override
    public String toString() {
        return url;
    }
}
