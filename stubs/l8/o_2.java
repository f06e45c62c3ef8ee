// Stand-in for the shrunk name of okhttp3.Cookie: holds the real cookie; a(false) = its Set-Cookie string.
package l8;

import okhttp3.Cookie;

public final class o_2 {
    public final Cookie cookie;

    public o_2(Cookie cookie) {
        this.cookie = cookie;
    }

    /** Cookie.parse(url, setCookie), or null when the string is no valid cookie for url. */
    public static o_2 parse(u_2 url, String setCookie) {
        Cookie cookie = Cookie.parse(url.url, setCookie);
        return cookie != null ? new o_2(cookie) : null;
    }

    /** Cookie.toString(forObsoleteRfc2965): the Set-Cookie form; the obsolete RFC 2965 form quotes the domain with a dot. */
    public String a(boolean forObsoleteRfc2965) {
        if (!forObsoleteRfc2965) {
            return cookie.toString();
        }
        String s = cookie.toString();
        String domainPart = "; domain=" + cookie.domain();
        return cookie.hostOnly() ? s : s.replace(domainPart, "; domain=." + cookie.domain());
    }

    @Override
    public String toString() {
        return cookie.toString();
    }
}
