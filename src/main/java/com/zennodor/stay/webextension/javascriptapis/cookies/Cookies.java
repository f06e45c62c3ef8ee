/*
 * Implements the cookies API on top of the WebView CookieManager. get and getAll parse the
 * semicolon-separated string the manager returns for a URL into Cookie objects. set builds a
 * Set-Cookie style string from the details map, stores it for the URL and returns a Cookie
 * describing what was requested.
 */
package com.zennodor.stay.webextension.javascriptapis.cookies;

import app.callbacks.WebViewRegistry;

import android.net.Uri;
import android.webkit.CookieManager;

import com.zennodor.stay.webextension.javascriptapis.JavaScriptAPI;
import com.zennodor.stay.webextension.javascriptapis.cookies.onchanged.OnChanged;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class Cookies extends JavaScriptAPI {

    public OnChanged onChanged;

    public Cookies(WebViewRegistry registry, ExtensionContext javaNativeContext) {
        super(registry, javaNativeContext);

        onChanged = new OnChanged(registry, javaNativeContext);
    }

    @Override
    public String identifier() {
        return "cookies";
    }

    public Cookie get(Map<String,Object> details) {
        CookieManager cookieManager = CookieManager.getInstance();
        String url = (String) details.get("url");
        String name = (String) details.get("name");

        // Both url and name are needed to match; if either is missing, the result is null rather
        // than an error.
        if (url == null || name == null) {
            return null;
        }

        String cookieString = cookieManager.getCookie(url);
        if (cookieString == null || cookieString.isEmpty()) {
            return null;
        }

        // The manager returns only name=value pairs, for example "a=1; b=x=y", so the host of the
        // URL and "/" stand in for domain and path. Splitting on the first "=" keeps "x=y" as the
        // value of b, and the first matching name wins.
        String[] cookies = cookieString.split(";");
        for (String cookie : cookies) {
            String[] parts = cookie.trim().split("=", 2);
            if (parts.length == 2) {
                String cookieName = parts[0];
                String cookieValue = parts[1];
                if (cookieName.equals(name)) {
                    Cookie result = new Cookie();
                    result.name = cookieName;
                    result.value = cookieValue;
                    result.domain = Uri.parse(url).getHost();
                    result.path = "/";
                    return result;
                }
            }
        }

        return null;
    }


    public List<Cookie> getAll(Map<String,Object> details) {
        CookieManager cookieManager = CookieManager.getInstance();
        String url = (String) details.get("url");
        List<Cookie> result = new ArrayList<>();

        // Unlike get, a missing URL gives an empty list rather than null.
        if (url == null) {
            return result;
        }

        String cookieString = cookieManager.getCookie(url);
        // An empty string still yields an empty list, since splitting it gives one part with no
        // "=", which is skipped.
        if (cookieString == null) {
            return result;
        }

        String[] cookies = cookieString.split(";");
        for (String cookie : cookies) {
            String[] parts = cookie.trim().split("=", 2);
            if (parts.length == 2) {
                Cookie entry = new Cookie();
                entry.name = parts[0];
                entry.value = parts[1];
                entry.domain = Uri.parse(url).getHost();
                entry.path = "/";
                result.add(entry);
            }
        }

        return result;
    }

    public Cookie set(Map<String,Object> details) {
        CookieManager cookieManager = CookieManager.getInstance();
        String domain = (String) details.get("domain");
        Double expirationDate = (Double) details.get("expirationDate");
        Boolean httpOnly = (Boolean) details.get("httpOnly");
        String name = (String) details.get("name");
        Cookie.CookiePartitionKey partitionKey = (Cookie.CookiePartitionKey) details.get("partitionKey");
        String path = (String) details.get("path");
        String sameSiteStatus = (String) details.get("sameSiteStatus");
        Boolean secure = (Boolean) details.get("secure");
        String storeId = (String) details.get("storeId");
        String url = (String) details.get("url");
        String value = (String) details.get("value");

        StringBuilder cookie = new StringBuilder();
        // A null value is written as an empty value, so the string starts with "name=".
        cookie.append(name).append("=").append(value != null ? value : "");

        if (domain != null) {
            cookie.append("; Domain=").append(domain.replace("www", ""));
        }
        if (path != null) {
            cookie.append("; Path=").append(path);
        } else {
            // Without a path, the cookie applies to the whole site.
            cookie.append("; Path=/");
        }

        if (secure != null && secure) {
            cookie.append("; Secure");
        }
        if (httpOnly != null && httpOnly) {
            cookie.append("; HttpOnly");
        }

        // Format Expires if expirationDate is provided
        if (expirationDate != null) {
            // expirationDate is taken as seconds since the epoch: 1.5 becomes 1500 ms, then it is
            // formatted as an HTTP date in GMT with US day and month names.
            long expirationMillis = (long) (expirationDate * 1000);
            SimpleDateFormat httpDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            httpDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            cookie.append("; Expires=").append(httpDateFormat.format(new Date(expirationMillis)));
        }

        // The returned Cookie below is built from the inputs, not read back from the manager.
        cookieManager.setCookie(url, cookie.toString());

        Cookie result = new Cookie();
        result.name = name;
        result.value = value;
        // When no domain is given, this falls back to the URL host; a given domain is returned
        // with any "www" still in it, unlike the one written.
        result.domain = domain != null ? domain : Uri.parse(url).getHost();
        result.path = path != null ? path : "/";
        result.secure = secure != null && secure;
        result.httpOnly = httpOnly != null && httpOnly;
        result.expirationDate = expirationDate;

        return result;
    }
}
