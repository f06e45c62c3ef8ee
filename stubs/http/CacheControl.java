// Stand-in for the shrunk okhttp3.CacheControl (http.CacheControl), with the field names the code reads:
// c = max-age seconds (-1 when absent), e = private, f = public, noStore.
package http;

public final class CacheControl {
    /** The "not set" value of the second counts (-1), kept as a static by the shrinker. */
    public static final int n = -1;

    public final int c;
    public final boolean e;
    public final boolean f;
    public final boolean noStore;

    public CacheControl(okhttp3.CacheControl cacheControl) {
        this.c = cacheControl.maxAgeSeconds();
        this.e = cacheControl.isPrivate();
        this.f = cacheControl.isPublic();
        this.noStore = cacheControl.noStore();
    }
}
