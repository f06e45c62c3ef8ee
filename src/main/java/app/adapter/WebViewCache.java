/*
 * LRU cache from string keys to ExtensionWebView instances. When an entry leaves by eviction,
 * removal or replacement, the old web view is taken out of the activity's content view,
 * android.R.id.content (16908290).
 */
package app.adapter;

import android.content.Context;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;
import app.web.ViewUtils;

import com.zennodor.stay.ui.widget.ExtensionWebView;

public final class WebViewCache extends LruCache {
    /**
     * sizeOf is not overridden, so each entry counts as 1 and maxSize is a number of web views.
     */
    public WebViewCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        String str = (String) key;
        ExtensionWebView extensionWebView = (ExtensionWebView) oldValue;
        ExtensionWebView extensionWebView2 = (ExtensionWebView) newValue;
        if (extensionWebView != null) {
            Context context = extensionWebView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            // If no root view or no content container is found, the web view stays attached.
            View rootView = ViewUtils.findRootView(context);
            if (rootView != null) {
                ViewGroup viewGroup = (ViewGroup) rootView.findViewById(16908290);
                if (viewGroup != null) {
                    viewGroup.removeView(extensionWebView);
                }
            }
        }
    }
}
