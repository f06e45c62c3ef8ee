/*
 * A WebViewClient that overrides nothing, so every callback keeps the platform default.
 */
package app.webview2;

import android.webkit.WebViewClient;

public final class BlankWebViewClient extends WebViewClient {
}
