/*
 * Manages one hidden web view per extension for the offscreen API. createDocument posts work to
 * the main looper when the extension has no registry entry; that work builds or reuses the cached
 * OffscreenWebView, attaches it at zero size to the current activity's content view, and records
 * it in SharedCache and ExtensionKeyRegistry under the extension id. hasDocument checks the
 * registry. closeDocument removes the entry, detaches and destroys the view, and drops it from the
 * cache.
 */
package com.zennodor.stay.webextension.javascriptapis.offscreen;

import app.action.ExtensionEntry;
import app.action.ExtensionKeyRegistry;
import app.action.ExtensionRegistry;
import app.action.SharedCache;
import app.callback.TaskRunnable;
import app.callbacks.WebViewRegistry;
import app.lifecycle.ActivityStackTracker;
import app.web.ViewUtils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.c_2;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.zennodor.stay.ui.widget.OffscreenWebView;
import com.zennodor.stay.webextension.WebExtensionContext;
import com.zennodor.stay.webextension.javascriptapis.JavaScriptAPI;

import java.util.Iterator;
import java.util.Map;

public class Offscreen extends JavaScriptAPI {

    /**
     * Static and shared by all instances; Android views must be created and attached on the UI
     * thread, so view work is posted here.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public Offscreen(WebViewRegistry browser, ExtensionContext webContext) {
        super(browser, webContext);
    }

    @Override
    public String identifier() {
        return "offscreen";
    }

    public void createDocument(WebExtensionContext extensionContext, Map<String, Object> options) {
        // 创建离屏页面
        ExtensionKeyRegistry extraBeanRegistry = ExtensionKeyRegistry.getInstance();
        // The check runs on the calling thread, but the entry is only added later on the main
        // thread, so two quick calls can both post; the main-thread step then reuses the cached
        // view and skips a second registry entry.
        if (!extraBeanRegistry.containsKey(extensionContext.extensionId)) {
            // The entry carries the extension id as key and the requested url as value into the
            // main-thread step.
            ExtensionEntry bean = new ExtensionEntry();
            bean.key = extensionContext.extensionId;
            bean.value = (String) options.get("url");
            mainHandler.post(new TaskRunnable(extraBeanRegistry, 1, bean));
        }
    }

    public static void runCreateDocument(ExtensionKeyRegistry registry, ExtensionEntry bean) {
        createDocumentOnMain(registry, bean);
    }

    private static void createDocumentOnMain(ExtensionKeyRegistry registry, ExtensionEntry bean) {
        // May be null when no activity is current; the view is still created and cached, just not
        // attached.
        Activity activity = ActivityStackTracker.instance.getCurrentActivity();
        // A cached view for this key is reused as is; a new view only loads a page when the
        // extension declares a service-worker background.
        OffscreenWebView offscreenWebView = (OffscreenWebView) SharedCache.entries.get(bean.key);
        if (offscreenWebView == null) {
            String extensionId = bean.key;
            String pagePath = bean.value;
            offscreenWebView = new OffscreenWebView(activity, 0);
            offscreenWebView.extensionId = extensionId;
            offscreenWebView.documentPath = pagePath;
            WebExtensionContext extension = ExtensionRegistry.getInstance().findById(extensionId);
            if (extension != null && extension.manifest.background.serviceWorker != null) {
                // Turn a runtime URL into a path relative to the extension root
                if (offscreenWebView.documentPath.startsWith(com.zennodor.stay.webextension.javascriptapis.Runtime.RuntimeURLPrefix)) {
                    offscreenWebView.documentPath = offscreenWebView.documentPath.replace(
                            com.zennodor.stay.webextension.javascriptapis.Runtime.RuntimeURLPrefix + extensionId + "/", "");
                }
                // The relative path is appended to the built prefix, and the full string is kept
                // as pageUrl and loaded.
                offscreenWebView.loadUrl(offscreenWebView.pageUrl = c_2.p("stay-extension://", extensionId, "/")
                        + offscreenWebView.documentPath);
            }
        }
        // Detach from any earlier parent first, because a view can have only one parent and
        // addView throws if it already has one.
        ViewParent viewParent = offscreenWebView.getParent();
        ViewGroup parent = viewParent instanceof ViewGroup ? (ViewGroup) viewParent : null;
        if (parent != null) {
            parent.removeView(offscreenWebView);
        }
        if (activity != null) {
            View fv = ViewUtils.getDecorView2(activity);
            if (fv != null) {
                //把当前的对象添加到顶层view上
                ViewGroup wrapperView = (ViewGroup) fv.findViewById(android.R.id.content);
                if (wrapperView != null) {
                    wrapperView.addView(offscreenWebView);
                }
            }
        }
        // Zero width and height keep the page alive without taking space on screen; the params
        // exist only once the view has been added, since addView supplies defaults.
        ViewGroup.LayoutParams params = offscreenWebView.getLayoutParams();
        if (params != null) {
            ((ViewGroup.LayoutParams)params).width = 0;
        }
        params = offscreenWebView.getLayoutParams();
        if (params != null) {
            ((ViewGroup.LayoutParams)params).height = 0;
        }
        SharedCache.entries.put(bean.key, offscreenWebView);
        // The registry entry is added only if absent, so a repeated create leaves a single entry.
        if (!registry.containsKey(bean.key)) {
            registry.entries.add(bean);
        }
    }

    public boolean hasDocument() {
        ExtensionKeyRegistry registry = ExtensionKeyRegistry.getInstance();
        return registry.containsKey(extensionContext.id);
    }

    public void closeDocument() {
        ExtensionEntry item = null;
        ExtensionKeyRegistry registry = ExtensionKeyRegistry.getInstance();
        String id = extensionContext.id;
        Iterator<ExtensionEntry> iterator = registry.entries.iterator();

        // Linear search for the first entry with this extension id; with no match closeDocument
        // does nothing.
        while(iterator.hasNext()) {
            ExtensionEntry bean = iterator.next();
            if (bean.key.equals(id)) {
                item = bean;
                break;
            }
        }

        if (item != null) {
            registry.entries.remove(item);
            // The registry entry is removed even when no cached view exists for it.
            OffscreenWebView path = (OffscreenWebView) SharedCache.entries.get(item.key);
            if (path != null) {
                ViewParent viewParent = path.getParent();
                ViewGroup group = null;
                if (viewParent instanceof ViewGroup) {
                    group = (ViewGroup)viewParent;
                }

                ViewGroup parent = group;
                if (group != null) {
                    parent.removeView(path);
                }

                // Destroy after detaching, then remove the cache entry so a later create builds a
                // fresh view instead of reusing a destroyed one.
                path.destroy();
                OffscreenWebView removed = (OffscreenWebView) SharedCache.entries.remove(item.key);
            }
        }
    }

    public enum OffscreenReason{
        TESTING,
        AUDIO_PLAYBACK,
        IFRAME_SCRIPTING,
        DOM_SCRAPING,
        BLOBS,    // URL.createObjectURL 创建 Blob URL
        DOM_PARSER,
        USER_MEDIA,    // 需要 getUserMedia（摄像头/麦克风）
        DISPLAY_MEDIA,
        WEB_RTC,
        CLIPBOARD,    // 离屏 document 需要读取/写入剪贴板
        LOCAL_STORAGE,
        WORKERS,
        BATTERY_STATUS,
        MATCH_MEDIA,    // 需要 matchMedia 来检测显示特性
        GEOLOCATION
    }

}
