package state;

import android.webkit.CookieManager;

/**
 * Set-up of the web environment the browser screen needs before its first WebView: cookies are
 * accepted, so that sites keep their sessions across pages and tabs.
 */
public final class BrowserEnvironment {
    private static boolean done;

    private BrowserEnvironment() {
    }

    public static synchronized void setup() {
        if (done) {
            return;
        }
        CookieManager.getInstance().setAcceptCookie(true);
        done = true;
    }
}
