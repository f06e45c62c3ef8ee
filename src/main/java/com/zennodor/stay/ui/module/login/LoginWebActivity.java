/*
 * Hosts a WebView sign-in for a third-party provider chosen by the LOGIN_TYPE extra, which
 * defaults to apple_web. initViews stores the login type and the bind flag, configures the WebView
 * and its client, and then loads the page for that provider. requestThirdPartyLogin later posts
 * the code or id token, with the same type, to the third-party-login endpoint. loginType is the
 * state the methods share, and each reader throws if it is still unset. On destroy the WebView is
 * released, and in bind mode LoginHelper is told the flow ended with a false flag.
 */
package com.zennodor.stay.ui.module.login;

import databinding.LoginWebBinding;

import collections.MapUtils;

import kotlin.Pair;

import api.ApiClient;

import app.action.LoginHelper;

import app.action.LoginType;

import app.callbacks.ErrorLoggingLambda;

import app.click.DispatchClickListener;

import app.handler.CallbackHandler;

import app.webview2.BaseLoginFragment;

import app.webview2.MultiWebViewClient;

import kotlin.jvm.internal.Intrinsics;

import android.support.v4.media.session.b_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zennodor.stay.R;

import http.HttpClient;

import androidx.viewbinding.ViewBinding;

public final class LoginWebActivity extends BaseLoginFragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set only in initViews; the login request, the page choice and onDestroy all read it.
     */
    public String loginType;
    /**
     * When true, onDestroy reports this login type to LoginHelper.finishLogin.
     */
    public boolean isBind;

    // Bit 1 of the mask means no code was given, bit 2 means no id token was given.
    public static void requestThirdPartyLogin(LoginWebActivity loginWebActivity, String str, String str2, int i) {
        // For example, a mask of 2 keeps the given code and blanks the id token, so only the code
        // reaches the server.
        if ((i & 1) != 0) {
            str = "";
        }
        if ((i & 2) != 0) {
            str2 = "";
        }
        // Dereferences the instance so that a null receiver fails before any argument checks.
        loginWebActivity.getClass();
        Intrinsics.checkNotNullParameter(str, "code");
        Intrinsics.checkNotNullParameter(str2, "idToken");
        HttpClient httpClient = ApiClient.client;
        String str3 = loginWebActivity.loginType;
        // loginType stays null until initViews runs, so calling this earlier throws instead of
        // sending a request.
        if (str3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("type");
            throw null;
        }
        // mail and nick are always sent empty, and a callback bound to this screen receives the
        // outcome.
        ApiClient.request("/user/third-party-login", MapUtils.mapOf(new Pair("login_type", str3), new Pair("code", str), new Pair("id_token", str2), new Pair("mail", ""), new Pair("nick", "")), new CallbackHandler(22, loginWebActivity), new ErrorLoggingLambda(20), 4);
    }

    @Override
    public final void initViews() {
        // A missing extra falls back to apple_web, so the Apple page is the default.
        String stringExtra = getIntent().getStringExtra("LOGIN_TYPE");
        if (stringExtra == null) {
            stringExtra = "apple_web";
        }
        this.loginType = stringExtra;
        this.isBind = getIntent().getBooleanExtra("IS_BIND", false);
        ((LoginWebBinding) getBinding()).closeButton.setOnClickListener(new DispatchClickListener(18, this));
        ((LoginWebBinding) getBinding()).webView.getSettings().setJavaScriptEnabled(true);
        ((LoginWebBinding) getBinding()).webView.getSettings().setDomStorageEnabled(true);
        ((LoginWebBinding) getBinding()).webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 13; Pixel 7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/116.0.0.0 Mobile Safari/537.36");
        ((LoginWebBinding) getBinding()).webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        ((LoginWebBinding) getBinding()).webView.setWebViewClient(new MultiWebViewClient(this, 0));
        String str = this.loginType;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("type");
            throw null;
        }
        // The hash comparison only narrows the choice and equals confirms it. Any type other than
        // the three handled strings leaves the WebView with no page loaded.
        int hashCode = str.hashCode();
        if (hashCode != -2093793041) {
            if (hashCode != -1534835941) {
                if (hashCode == 1658159803 && str.equals("wechat_web")) {
                    ((LoginWebBinding) getBinding()).webView.loadUrl("file:///android_asset/local/wechat_login.html");
                }
            } else if (str.equals("google_app")) {
                ((LoginWebBinding) getBinding()).webView.loadUrl("https://login.example/auth/google?type=redirect");
            }
        } else if (str.equals("apple_web")) {
            new HttpClient();
            ((LoginWebBinding) getBinding()).webView.loadUrl("https://login.example/auth/apple?type=redirect");
        }
    }

    @Override
    public final ViewBinding inflateBinding() {
        LayoutInflater layoutInflater = getLayoutInflater();
        View inflate = layoutInflater.inflate(R.layout.login_web, (ViewGroup) null, false);
        // i holds the id being looked up, so the exception names the first missing view. If
        // backButton is found but webView is not, the message names webView.
        int i = R.id.backButton;
        ImageView imageView = (ImageView) b_2.n(inflate, R.id.backButton);
        if (imageView != null) {
            i = R.id.webView;
            WebView webView = (WebView) b_2.n(inflate, R.id.webView);
            if (webView != null) {
                return new LoginWebBinding((LinearLayout) inflate, imageView, webView);
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        ((LoginWebBinding) getBinding()).webView.destroy();
        // Bind mode only: this reports the login type to LoginHelper with a false flag, and the
        // type must already be set or it throws.
        if (this.isBind) {
            LoginType loginType = LoginHelper.defaultLoginType;
            String str = this.loginType;
            if (str == null) {
                Intrinsics.throwUninitializedPropertyAccessException("type");
                throw null;
            }
            LoginHelper.finishLogin(str, false, null, null, null, 126);
        }
        // The WebView is destroyed before the superclass teardown runs.
        super.onDestroy();
    }
}
