/*
 * Runnable over a MyWebView whose `script` field plays two roles. In mode 0 it is JavaScript
 * evaluated with the result sent to the callback. In other modes it becomes the screenshotUrl of a
 * SyncTab snapshot of the current page. That snapshot starts as a copy of tabData or a fresh tab
 * and is filled with url, title, identity fields and page meta. The WebView state is saved through
 * ExtensionFiles.saveTabState under the tab's uuid before the callback receives the tab.
 */
package app.adapter;

import android.os.Bundle;
import android.webkit.ValueCallback;

import app.action.ExtensionFiles;
import app.bookmarks.SyncTab;

import com.zennodor.stay.ui.widget.MyWebView;

import java.util.Date;
import java.util.HashMap;

public final class WebViewTask2 implements Runnable {
    public final int mode;
    public final MyWebView webView;
    public final String script;
    public final ValueCallback callback;

    /**
     * The screenshotUrl argument is stored as script and serves as JavaScript when the mode is 0.
     */
    public WebViewTask2(MyWebView webView, String screenshotUrl, ValueCallback valueCallback, int i) {
        this.mode = i;
        this.webView = webView;
        this.script = screenshotUrl;
        this.callback = valueCallback;
    }

    @Override
    public final void run() {
        SyncTab tab;
        switch (this.mode) {
            case 0:
                String screenshotUrl = this.script;
                ValueCallback valueCallback = this.callback;
                MyWebView webView = this.webView;
                String script = MyWebView.browserScript;
                webView.getClass();
                // If evaluateJavascript throws, the message is read and dropped, and the callback
                // is never invoked for that run.
                try {
                    webView.evaluateJavascript(screenshotUrl, valueCallback);
                    return;
                } catch (Exception e) {
                    e.getMessage();
                    return;
                }
            default:
                SyncTab tab2 = this.webView.tabData;
                if (tab2 != null) {
                    // Field-by-field copy: userInfo goes into a new HashMap and both dates are
                    // cloned, so changing the snapshot's map or dates leaves tabData alone.
                    // userInfo, createTime and updateTime must be non-null here.
                    SyncTab tab3 = new SyncTab();
                    tab3.uuid = tab2.uuid;
                    tab3.title = tab2.title;
                    tab3.type = tab2.type;
                    tab3.parentId = tab2.parentId;
                    tab3.isPrivate = tab2.isPrivate;
                    tab3.pinned = tab2.pinned;
                    tab3.userId = tab2.userId;
                    tab3.userInfo = new HashMap(tab2.userInfo);
                    tab3.isSynced = tab2.isSynced;
                    tab3.createTime = (Date) tab2.createTime.clone();
                    tab3.updateTime = (Date) tab2.updateTime.clone();
                    tab3.tabPos = tab2.tabPos;
                    tab3.parentTabPos = tab2.parentTabPos;
                    tab3.color = tab2.color;
                    tab3.screenshotUrl = tab2.screenshotUrl;
                    tab3.imageUrl = tab2.imageUrl;
                    tab3.imageWidth = tab2.imageWidth;
                    tab3.imageHeight = tab2.imageHeight;
                    tab3.description = tab2.description;
                    tab3.url = tab2.url;
                    tab3.iconUrl = tab2.iconUrl;
                    tab3.isLocal = tab2.isLocal;
                    tab = tab3;
                } else {
                    tab = new SyncTab();
                }

                String url = this.webView.getUrl();
                String title = this.webView.getTitle();
                // A null getUrl is first passed as an exception to m_2.l, carrying the stored url
                // field and title, and is then replaced by the view's url field.
                if (url == null) {
                    com.bugsnag.android.m_2.l(new Exception("getSavedTabBean currentUrl null : " + this.webView.url + "," + title));
                }

                if (url == null) {
                    url = this.webView.url;
                }
                tab.setUrl(url);
                // A missing title becomes the empty string, so tab.title is never null.
                if (title == null) {
                    title = "";
                }
                tab.title = title;
                // A fresh tab keeps isDirty true; when tabData exists, the next block overwrites
                // it with tabData.isDirty.
                tab.isDirty = true;

                SyncTab tabData = this.webView.tabData;
                // uuid, parent, privacy, pinning, user and dirty flag are taken again from the
                // current tabData, so the snapshot keeps the live tab's identity.
                if (tabData != null) {
                    tab.uuid = tabData.uuid;
                    tab.parentId = tabData.parentId;
                    tab.isPrivate = tabData.isPrivate;
                    tab.pinned = tabData.pinned;
                    tab.userId = tabData.userId;
                    tab.isDirty = tabData.isDirty;
                }

                Bundle bundle = new Bundle();
                // The state bundle is stored under tab.uuid, which for a copied tab equals
                // tabData.uuid.
                this.webView.saveState(bundle);
                ExtensionFiles.saveTabState(bundle, tab.uuid);
                tab.screenshotUrl = this.script;
                // meta must be non-null; image url, favicon, image size and description are all
                // read from it.
                MyWebView.Meta meta = this.webView.meta;
                tab.imageUrl = meta.imageUrl;
                tab.iconUrl = meta.faviconUrl;
                tab.imageWidth = meta.imageWidth;
                tab.imageHeight = this.webView.meta.imageHeight;
                tab.description = this.webView.meta.description;

                // The callback runs on whatever thread runs this Runnable.
                this.callback.onReceiveValue(tab);
                return;
        }
    }
}
