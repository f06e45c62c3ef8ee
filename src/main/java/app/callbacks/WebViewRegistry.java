package app.callbacks;

import com.zennodor.stay.ui.widget.ExtensionWebView;
import com.zennodor.stay.ui.widget.MyWebView;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * WebView 注册中心，在三个并发队列中管理应用的 WebView 实例：
 * 打开中（openViews）、已挂起（suspendedViews）、已关闭（closedViews）。
 */
public final class WebViewRegistry {

    /**
     * 存储正在打开或运行中的 WebView 并发队列。
     */
    public ConcurrentLinkedQueue openViews;

    /**
     * 存储已挂起的 WebView 并发队列。
     */
    public ConcurrentLinkedQueue suspendedViews;

    /**
     * 存储已关闭的 WebView 并发队列。
     */
    public ConcurrentLinkedQueue closedViews;

    /**
     * 原生方法注册表，用于管理扩展 JS 桥接中的原生函数。
     */
    public NativeFunctionRegistry nativeRegistry;

    /**
     * 原生 Promise 注册表，用于管理扩展 JS 桥接中的原生 Promise。
     */
    public NativePromiseRegistry promiseRegistry;

    /**
     * 向打开的 WebView 集合中添加一个 WebView。
     * 如果该 WebView 尚未存在于集合中，则会分配一个递增的索引并添加。
     *
     * @param webView 要添加的 WebView 实例
     */
    public final void addView(MyWebView webView) {
        boolean exists = false;
        int maxIndex = 0;
        for (MyWebView view : (ConcurrentLinkedQueue<MyWebView>) this.openViews) {
            if (view.index > maxIndex) {
                maxIndex = view.index;
            }
            if (view.equals(webView)) {
                exists = true;
            }
        }
        if (!exists) {
            webView.index = Integer.valueOf(maxIndex + 1);
            this.openViews.add(webView);
        }
    }

    /**
     * 获取当前活动的扩展 WebView。
     * <p>
     * 在打开队列中返回第一个是 {@link ExtensionWebView} 且 active 为 true 的视图。
     *
     * @return 当前活动的扩展 WebView，未找到则返回 null
     */
    public final ExtensionWebView getActiveExtensionView() {
        for (MyWebView view : (ConcurrentLinkedQueue<MyWebView>) this.openViews) {
            if (view instanceof ExtensionWebView && view.active) {
                return (ExtensionWebView) view;
            }
        }
        return null;
    }

    /**
     * 从所有生命周期队列中移除指定的 WebView。
     *
     * @param webView 要移除的 WebView 实例
     */
    public final void removeView(MyWebView webView) {
        this.openViews.remove(webView);
        this.suspendedViews.remove(webView);
        this.closedViews.remove(webView);
    }

    /**
     * 依次在打开、已挂起、已关闭队列中按 documentId 查找 WebView。
     *
     * @param url 要查找的文档标识
     * @return 找到的 WebView 实例，未找到则返回 null
     */
    public final MyWebView findViewByUrl(String url) {
        for (MyWebView view : (ConcurrentLinkedQueue<MyWebView>) this.openViews) {
            if (view.documentId.equals(url)) {
                return view;
            }
        }
        for (MyWebView view : (ConcurrentLinkedQueue<MyWebView>) this.suspendedViews) {
            if (view.documentId.equals(url)) {
                return view;
            }
        }
        for (MyWebView view : (ConcurrentLinkedQueue<MyWebView>) this.closedViews) {
            if (view.documentId.equals(url)) {
                return view;
            }
        }
        return null;
    }

    /**
     * 依次在打开、已挂起、已关闭队列中按 tabId 查找 WebView。
     *
     * @param tabId 标签页 ID
     * @return 找到的 WebView 实例，未找到则返回 null
     */
    public final MyWebView findViewById(Integer tabId) {
        for (MyWebView view : (ConcurrentLinkedQueue<MyWebView>) this.openViews) {
            if (view.tabId.equals(tabId)) {
                return view;
            }
        }
        for (MyWebView view : (ConcurrentLinkedQueue<MyWebView>) this.suspendedViews) {
            if (view.tabId.equals(tabId)) {
                return view;
            }
        }
        for (MyWebView view : (ConcurrentLinkedQueue<MyWebView>) this.closedViews) {
            if (view.tabId.equals(tabId)) {
                return view;
            }
        }
        return null;
    }
}
