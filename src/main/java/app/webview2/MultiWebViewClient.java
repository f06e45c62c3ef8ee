/*
 * Routes WebView callbacks to one of several hosts, picked by the kind code given at construction.
 * In each callback a switch on kind casts host to the matching activity or view and runs that
 * host's handling. Any kind without its own branch in a callback falls back to the platform
 * default. Kind 0 handles login redirect URLs, 1 pushes a script into an editor page, 2 catches
 * custom-scheme install links, and 3 drives a browser view's page state, error page, certificate
 * prompt, request interception and URL blocking.
 */
package app.webview2;

import binding.ScriptEditBinding;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.action.CalendarItemStyle;
import app.action.LoginHelper;
import collections.ArrayUtils;
import app.filter2.FilterType;
import app.filterpage.FilterSubscribeFragment;
import app.util.FlagUtil;
import app.adapter.SslErrorDialogListener;
import text.KotlinStrings;
import text.StringUtils;
import app.ui.dialog.DialogLauncher;
import app.ui.dialog.ScriptLoadFragment;
import app.userscript.UserScript;
import app.util.PathUtils;
import app.web.ViewUtils;

import com.zennodor.stay.R;
import com.zennodor.stay.ui.module.login.LoginWebActivity;
import com.zennodor.stay.ui.module.script.ScriptEditActivity;
import com.zennodor.stay.ui.widget.BlockWebView;
import com.zennodor.stay.ui.widget.MyWebView;
import com.zennodor.stay.ui.widget.WebViewCallback;

import extension.RequestContext;

import java.util.List;

public final class MultiWebViewClient extends WebViewClient {

    // Selects the host this client serves: 0 login page, 1 script editor, 2 block view, 3 browser view.
    public final int kind;
    /**
     * Cast to LoginWebActivity, ScriptEditActivity, BlockWebView or MyWebView according to kind,
     * so pairing a host with the wrong kind fails with ClassCastException at the first callback
     * that casts it.
     */
    public final KeyEvent.Callback host;

    public MultiWebViewClient(KeyEvent.Callback callback2, int i) {
        this.kind = i;
        this.host = callback2;
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        switch (this.kind) {
            case 0:
                super.onPageFinished(webView, str);
                return;
            case 1:
                super.onPageFinished(webView, str);
                // Running here, after the page has finished loading, means the page's scripts are
                // in place before setCode is called; the call goes to the activity's bound web
                // view, not to the webView argument.
                ScriptEditActivity scriptEditActivity = (ScriptEditActivity) this.host;
                UserScript userScript = scriptEditActivity.script;
                // Uri.encode percent-escapes the content, so quotes, backslashes or line breaks in
                // the script cannot end the JavaScript string literal early; a null script leaves
                // the editor untouched.
                if (userScript != null) {
                    ((ScriptEditBinding) scriptEditActivity.getBinding()).webView.evaluateJavascript("javascript:setCode(\"" + Uri.encode(userScript.content) + "\")", null);
                    return;
                }
                return;
            case 3:
                super.onPageFinished(webView, str);
                MyWebView myWebView = (MyWebView) this.host;
                // The view records the finished URL before the listener is told about the new
                // page.
                myWebView.onUrlChanged(str);
                if (myWebView.actionListener != null) {
                    WebHistoryItem currentItem = myWebView.copyBackForwardList().getCurrentItem();
                    myWebView.actionListener.onPageInfoChanged(webView, str, webView.getTitle(), !str.equals(currentItem != null ? currentItem.getUrl() : ""));
                    // Back and forward availability are read again here because loading a page can
                    // change the history.
                    myWebView.actionListener.onLoadStateChanged(webView.canGoBack());
                    myWebView.actionListener.onLoadingChanged(webView.canGoForward());
                    return;
                }
                return;
            default:
                super.onPageFinished(webView, str);
                return;
        }
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        switch (this.kind) {
            case 0:
                super.onPageStarted(webView, str, bitmap);
                return;
            case 1:
                super.onPageStarted(webView, str, bitmap);
                return;
            case 3:
                super.onPageStarted(webView, str, bitmap);
                MyWebView myWebView = (MyWebView) this.host;
                // Per-page state left from the previous page, the status message and the queued
                // pending callbacks, is reset each time a new page starts.
                myWebView.loadPage(str);
                myWebView.state.message = "";
                myWebView.pendingCallbacks.clear();
                WebViewCallback webViewCallback = myWebView.actionListener;
                if (webViewCallback != null) {
                    // isSameUrl is read after loadPage(str) has run, so it reflects whatever that
                    // call left in it.
                    webViewCallback.onUpdateVisitedHistory(webView, str, myWebView.isSameUrl);
                    myWebView.actionListener.onLoadStateChanged(webView.canGoBack());
                    myWebView.actionListener.onLoadingChanged(webView.canGoForward());
                    return;
                }
                return;
            default:
                super.onPageStarted(webView, str, bitmap);
                return;
        }
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        switch (this.kind) {
            case 0:
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                return;
            case 1:
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                return;
            case 3:
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Only failures of the top-level document that are not redirects replace the page;
                // failed sub-resources such as images or scripts leave the current page as it is.
                if (webResourceRequest.isForMainFrame() && !webResourceRequest.isRedirect()) {
                    MyWebView myWebView = (MyWebView) this.host;
                    String string = myWebView.getContext().getString(R.string.connection_failed);
                    String description = webResourceError.getDescription().toString();
                    // The failing URL is captured before the error page is loaded, so it can be
                    // shown on that page and passed to the listener.
                    String url = myWebView.getUrl();
                    // By default the generic connection-failed title and the platform's error
                    // description are used; code -8 switches to the connection-closed pair, and -2
                    // or -6 switch to the host-not-found pair.
                    if (webResourceError.getErrorCode() == -8) {
                        string = myWebView.getContext().getString(R.string.connection_closed);
                        description = myWebView.getContext().getString(R.string.connection_closed_tips);
                    } else if (webResourceError.getErrorCode() == -2 || webResourceError.getErrorCode() == -6) {
                        string = myWebView.getContext().getString(R.string.error_host_lookup_failed_title);
                        description = myWebView.getContext().getString(R.string.connection_not_found);
                    }
                    // Title, description and failing URL are joined into one query string and
                    // encoded as a whole, then added to the local error page path. That path is
                    // the base URL, and MyWebView.errorPageUrl is passed as the page data.
                    webView.loadDataWithBaseURL(PathUtils.concat("file:///android_asset/local/error.html?", Uri.encode(FlagUtil.builderOf("title=", string, "&desc=", description, "&url=").append(url).toString())), MyWebView.errorPageUrl, "text/html", "UTF-8", null);
                    WebViewCallback webViewCallback = myWebView.actionListener;
                    if (webViewCallback != null) {
                        // Tells the listener which URL failed and under which title.
                        webViewCallback.onOpenPath(url, string);
                        return;
                    }
                    return;
                }
                return;
            default:
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                return;
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        switch (this.kind) {
            case 0:
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                return;
            case 1:
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                return;
            case 3:
                // super is not called in this branch, so the handler stays pending until the user
                // picks one of the dialog buttons.
                MyWebView myWebView = (MyWebView) this.host;
                String string = myWebView.getContext().getString(R.string.connection_not_safe);
                String string2 = myWebView.getContext().getString(R.string.connection_not_safe_tips);
                String string3 = myWebView.getContext().getString(R.string.continue_to_visit);
                String string4 = myWebView.getContext().getString(R.string.cancel);
                try {
                    // setCancelable(false) stops back or an outside touch from dismissing the
                    // dialog, so the handler is settled only through one of the two listeners,
                    // each built around it with a different code.
                    new AlertDialog.Builder(webView.getContext()).setTitle(string).setMessage(string2).setPositiveButton(string3, new SslErrorDialogListener(sslErrorHandler, 0)).setNegativeButton(string4, new SslErrorDialogListener(sslErrorHandler, 1)).setCancelable(false).show();
                    return;
                } catch (Exception unused) {
                    // If building or showing the dialog throws, the connection is cancelled rather
                    // than left waiting for an answer.
                    sslErrorHandler.cancel();
                    return;
                }
            default:
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                return;
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        WebResourceResponse interceptRequest;
        switch (this.kind) {
            case 0:
                return super.shouldInterceptRequest(webView, webResourceRequest);
            case 1:
                return super.shouldInterceptRequest(webView, webResourceRequest);
            case 3:
                // A fresh RequestContext is made for each request.
                RequestContext requestContext = new RequestContext(3, false);
                WebResourceResponse interceptRequest2 = ((MyWebView) this.host).interceptRequest(webResourceRequest, requestContext);
                // Returns the host's response when it gives one, otherwise the default response;
                // when both are null it returns null, which lets WebView fetch the resource
                // normally.
                return (interceptRequest2 != null || (interceptRequest = super.shouldInterceptRequest(webView, webResourceRequest)) == null) ? interceptRequest2 : interceptRequest;
            default:
                return super.shouldInterceptRequest(webView, webResourceRequest);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        switch (this.kind) {
            case 0:
                // A null request or URL skips all login handling and defers to the default.
                Uri url = webResourceRequest != null ? webResourceRequest.getUrl() : null;
                if (url != null) {
                    String uri = url.toString();
                    LoginWebActivity loginWebActivity = (LoginWebActivity) this.host;
                    // The two authorize prefixes carry a code query parameter, and the third
                    // callback prefix carries success and id_token parameters; any other URL falls
                    // through to the default decision.
                    if (!KotlinStrings.startsWith(uri, "https://browser-app.example/wechat/authorize", false) && !KotlinStrings.startsWith(uri, "https://browser-app.example/google/authorize", false)) {
                        if (KotlinStrings.startsWith(uri, "https://api.browser-app.example/v1/app/user/apple-auth-resp", false)) {
                            List<String> queryParameters = url.getQueryParameters("success");
                            String str = (String) ArrayUtils.firstOrNull(queryParameters);
                            List<String> queryParameters2 = url.getQueryParameters("id_token");
                            String str2 = (String) ArrayUtils.firstOrNull(queryParameters2);
                            // Success needs the literal "true" and a non-blank token; when a
                            // parameter repeats, only its first value counts.
                            if (str != null && str.equals("true") && str2 != null && !StringUtils.isBlank(str2)) {
                                // isBind chooses between completing a binding for the current
                                // login type and starting a new third-party login.
                                if (loginWebActivity.isBind) {
                                    String str3 = loginWebActivity.loginType;
                                    LoginHelper.finishLogin(str3, true, null, null, str2, 108);
                                    loginWebActivity.finish();
                                } else {
                                    LoginWebActivity.requestThirdPartyLogin(loginWebActivity, null, str2, 13);
                                }
                                // The callback URL is consumed on success and on failure, so the
                                // web view never loads it.
                                return true;
                            } else {
                                // A missing or failed result shows a toast and closes the login
                                // screen.
                                String string = loginWebActivity.getString(R.string.login_failed);
                                ViewUtils.showToast(string);
                                loginWebActivity.finish();
                                return true;
                            }
                        }
                    } else {
                        List<String> queryParameters3 = url.getQueryParameters("code");
                        String str4 = (String) ArrayUtils.firstOrNull(queryParameters3);
                        if (str4 != null) {
                            if (loginWebActivity.isBind) {
                                String str5 = loginWebActivity.loginType;
                                LoginHelper.finishLogin(str5, true, null, str4, null, 116);
                                loginWebActivity.finish();
                            } else {
                                LoginWebActivity.requestThirdPartyLogin(loginWebActivity, str4, null, 14);
                            }
                        }
                    }
                    // The authorize branches also reach this line, so a URL whose code was handled
                    // is still left to the default decision rather than consumed.
                    return super.shouldOverrideUrlLoading(webView, webResourceRequest);
                }
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            case 1:
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            case 2:
                CalendarItemStyle.getInstance();
                Uri requestUrl = webResourceRequest.getUrl();
                // The block view's context is cast to FragmentActivity because the install dialogs
                // need its support fragment manager.
                FragmentActivity context = (FragmentActivity) ((BlockWebView) this.host).getContext();
                // Handles the app's own "stay://" links for installing scripts and filters.
                if ("stay".equals(requestUrl.getScheme())) {
                    // The host part of a custom-scheme URI names the action, as in
                    // install-script?url=...
                    String action = requestUrl.getHost();
                    if ("install-script".equals(action)) {
                        String scriptUrl = Uri.decode(requestUrl.getQueryParameter("url"));
                        FragmentManager supportFragmentManager = context.getSupportFragmentManager();
                        // The script address goes to a ScriptLoadFragment shown as a dialog, with
                        // the second constructor argument left empty.
                        ScriptLoadFragment scriptLoadFragment = new ScriptLoadFragment(scriptUrl, "");
                        new DialogLauncher(context, supportFragmentManager, scriptLoadFragment, false, null).show();
                    } else if ("install-filter".equals(action)) {
                        String filterTitle = Uri.decode(requestUrl.getQueryParameter("title"));
                        String filterUrl = Uri.decode(requestUrl.getQueryParameter("url"));
                        FragmentManager supportFragmentManager = context.getSupportFragmentManager();
                        FilterType filterType = FilterType.Basic;
                        // Filter subscriptions opened from a link are always Basic; title and url
                        // are set on the fragment before it is shown.
                        FilterSubscribeFragment filterFragment = new FilterSubscribeFragment(0);
                        filterFragment.title = filterTitle;
                        filterFragment.url = filterUrl;
                        filterFragment.filterType = filterType;
                        new DialogLauncher(context, supportFragmentManager, filterFragment, false, null).show();
                    }
                    // Every URL with the custom scheme is consumed, including unknown actions,
                    // which then do nothing.
                    return true;
                }
                // URLs with other schemes return false, so the block view loads them itself.
                return false;
            case 3:
                // true from shouldBlockRequest cancels the navigation, and false lets it load.
                return ((MyWebView) this.host).shouldBlockRequest(webResourceRequest);
            default:
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
    }
}
