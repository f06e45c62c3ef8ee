/*
 * Implements the downloads API for one extension. download takes a new id from the shared
 * NavigableBitSet counter, records a DownloadItem in its source list, then hands the transfer
 * either back to the calling view as a blob event or to the active extension view as a posted
 * task. search finds an item by id in the same shared store. The onChanged listener is created
 * with the API so change events can be sent to extension scripts.
 */
package com.zennodor.stay.webextension.javascriptapis.downloads;

import app.action.NavigableBitSet;
import app.callbacks.WebViewRegistry;
import app.util.WebViewEvaluator;

import camera.surface.BlobDataTask;

import com.zennodor.stay.ui.widget.ExtensionWebView;
import com.zennodor.stay.ui.widget.MyWebView;
import com.zennodor.stay.webextension.javascriptapis.JavaScriptAPI;
import com.zennodor.stay.webextension.javascriptapis.downloads.onchanged.OnChanged;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Downloads extends JavaScriptAPI {
    public OnChanged onChanged;

    public Downloads(WebViewRegistry browser, ExtensionContext webContext) {
        super(browser, webContext);
        onChanged = new OnChanged(browser, webContext);
    }

    @Override
    public String identifier() {
        return "downloads";
    }

    public DownloadItem search(Map<String, Object> query) {
        DownloadItem item = null;
        // The id must arrive as a Long: with no id the result is null, and a value of another
        // numeric type fails the cast.
        Long downloadId = (Long) query.get("id");
        if (downloadId != null) {
            NavigableBitSet bitSet = NavigableBitSet.getInstance();
            item = bitSet.findDownload(downloadId);
        }
        return item;
    }

    public long download(String webviewId, Map<String, Object> options) {
        String url = (String) options.get("url");
        String filename = (String) options.get("filename");

        // 记录到映射表
        long downloadId;
        NavigableBitSet bitSet = NavigableBitSet.getInstance();
        synchronized (bitSet) {
            // Pre-increment under the lock, so concurrent callers each get a distinct id, one
            // above the counter's previous value.
            downloadId = ++(bitSet.position);
        }
        DownloadItem item = new DownloadItem();
        item.id = downloadId;
        item.url = url;
        item.filename = filename;
        item.byExtensionId = extensionContext.id;

        bitSet = NavigableBitSet.getInstance();
        // Adding under the same lock keeps the list consistent with id allocation; the item is
        // recorded before the transfer starts, so search can find it at once.
        synchronized (bitSet) {
            ((ArrayList) bitSet.source).add(item);
        }

        // A blob: URL only resolves inside the page that created it, so it goes back to the
        // calling view, found by webviewId, as event 18 with the id in extra.
        if (url != null && url.startsWith("blob:")) {
            MyWebView webView = javaNativeContext.findViewByUrl(webviewId);
            if (webView != null) {
                HashMap<String, Object> blobEvent = new HashMap<>();
                blobEvent.put("blobUrl", url);
                blobEvent.put("fileName", filename);
                blobEvent.put("extra", "downloadId=" + downloadId);
                WebViewEvaluator.dispatchWebEvent(webView, 18, blobEvent);
            }
        } else {
            //下载到本地文件
            ExtensionWebView webView = javaNativeContext.getActiveExtensionView();
            // With no active view or no listener the item stays recorded but nothing starts; the
            // id is returned in every case.
            if (webView != null && webView.actionListener != null) {
                webView.post(new BlobDataTask(webView, url, filename, downloadId, 13));
            }
        }
        return downloadId;
    }
}
