/*
 * Layout watcher of a web page tab: while the tab opens, PageTab shows the tab's last screenshot
 * (previewImage) over the web view. Once a layout pass finds the web view with page content, the
 * screenshot is hidden and the watcher removes itself.
 */
package app.browser.tab2;

import android.view.View;
import android.view.ViewTreeObserver;

import app.databinding.ExtensionPageBinding;
import com.zennodor.stay.ui.widget.ExtensionWebView;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PageTab page;

    public LayoutListener(PageTab page) {
        this.page = page;
    }

    @Override
    public void onGlobalLayout() {
        ExtensionPageBinding binding = (ExtensionPageBinding) page.binding;
        if (binding == null) {
            return;
        }
        ExtensionWebView webView = binding.webViewLayout.getWebView();
        if (webView == null || (webView.getContentHeight() <= 0 && webView.getProgress() < 100)) {
            return;
        }
        binding.previewImage.setVisibility(View.INVISIBLE);
        binding.webViewLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
