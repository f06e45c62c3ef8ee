// Stand-in for the shrunk name of okhttp3.CookieJar: k = loadForRequest, h = saveFromResponse over the
// stand-ins u_2 (HttpUrl) and o_2 (Cookie); an implementer is a real CookieJar through the default methods.
package l8;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public interface p_2 extends CookieJar {
    /** The cookies (o_2) to send to url. */
    List k(u_2 url);

    /** Stores the cookies (o_2) a response from url set. */
    void h(u_2 url, List cookies);

    @Override
    default List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (Object cookie : k(new u_2(url))) {
            cookies.add(cookie instanceof o_2 ? ((o_2) cookie).cookie : (Cookie) cookie);
        }
        return cookies;
    }

    @Override
    default void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<o_2> wrapped = new ArrayList<>();
        for (Cookie cookie : cookies) {
            wrapped.add(new o_2(cookie));
        }
        h(new u_2(url), wrapped);
    }
}
