/*
 * Hosts a script editor page inside a WebView. If the intent carries a "uuid" extra, the matching
 * script is loaded and the title reads as an edit; otherwise script stays null and the title reads
 * as a new script. The WebView gets JavaScript enabled, focus, a touch listener and a bridge
 * object named "callback" before it loads the bundled editor page.
 */
package com.zennodor.stay.ui.module.script;

import account.user.UserSession;

import android.support.v4.media.session.b_2;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import app.tabs2.BaseActivity;

import binding.ScriptEditBinding;

import com.zennodor.stay.R;
import com.zennodor.stay.core.widget.bar.TitleBar;

import app.storage.DatabaseProvider;

import db.Database;

import app.search.TouchFocusListener;

import navigation.BackNavigationListener;

import app.script.ui.ScriptEditJsBridge;

import app.userscript.UserScript;
import app.userscript.UserScriptDao;

import androidx.viewbinding.ViewBinding;

import app.webview2.MultiWebViewClient;

public final class ScriptEditActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public UserScript script;

    @Override
    public final ViewBinding inflateBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_script_edit, null, false);
        int id;
        TitleBar titleBar = b_2.n(inflate, R.id.titleBar);
        if (titleBar != null) {
            WebView webView = b_2.n(inflate, R.id.webView);
            if (webView != null) {
                return new ScriptEditBinding((LinearLayout) inflate, titleBar, webView);
            }
            id = R.id.webView;
        } else {
            id = R.id.titleBar;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final void initViews() {
        String stringExtra = getIntent().getStringExtra("uuid");
        // Without the extra, no database is opened and script stays null, which selects the
        // new-script title below.
        if (stringExtra != null) {
            Database database = DatabaseProvider.userScriptDb();
            this.script = new UserScriptDao(database).getByUuid(UserSession.getInstance().userId, stringExtra);
            database.close();
        }

        ScriptEditBinding binding = (ScriptEditBinding) getBinding();
        binding.titleBar.setNavigationListener(new BackNavigationListener(this));

        ScriptEditBinding binding2 = (ScriptEditBinding) getBinding();
        int resourceId = this.script == null ? R.string.new_script_title : R.string.edit_script_title;
        TitleBar titleBar = binding2.titleBar;
        titleBar.titleLabel.setText(titleBar.getResources().getString(resourceId));

        ScriptEditBinding binding3 = (ScriptEditBinding) getBinding();
        // WebView leaves JavaScript off by default, so it must be enabled for the bundled editor
        // page and the bridge to work.
        binding3.webView.getSettings().setJavaScriptEnabled(true);
        ScriptEditBinding binding4 = (ScriptEditBinding) getBinding();
        // 130 is View.FOCUS_DOWN, the direction passed with this focus request.
        binding4.webView.requestFocus(130);

        ScriptEditBinding binding5 = (ScriptEditBinding) getBinding();
        binding5.webView.setOnTouchListener(new TouchFocusListener(1));

        ScriptEditBinding binding6 = (ScriptEditBinding) getBinding();
        // The bridge is added before loadUrl because objects added with addJavascriptInterface
        // become visible only from the next page load. The page reaches it as the global
        // "callback".
        binding6.webView.addJavascriptInterface(new ScriptEditJsBridge(this), "callback");

        ScriptEditBinding binding7 = (ScriptEditBinding) getBinding();
        binding7.webView.loadUrl("file:///android_asset/editor/editor.html");

        ScriptEditBinding binding8 = (ScriptEditBinding) getBinding();
        binding8.webView.setWebViewClient(new MultiWebViewClient(this, 1));
    }
}
