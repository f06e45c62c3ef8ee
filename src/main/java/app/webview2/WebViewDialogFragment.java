/*
 * Sheet page that shows a titled web view with a close control and a primary button. createBinding
 * inflates the layout and binds its three required child views. setUpViews then fills in the
 * title, wires both callbacks, enables JavaScript and DOM storage, installs a default
 * WebViewClient and loads url when one is set. getHeightDp sizes the sheet.
 */
package app.webview2;

import app.databinding.WebViewDialogBinding;

import androidx.viewbinding.ViewBinding;

import app.browser.tab.ResultCallback;
import app.click.DispatchClickListener;
import app.sheet.BindingSheetPage;
import app.web.ViewUtils;

import android.content.res.Resources;
import android.os.Build;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.zennodor.stay.R;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;
import com.zennodor.stay.ui.widget.PrimaryButton;

public final class WebViewDialogFragment extends BindingSheetPage<WebViewDialogBinding> {

    public final String title;
    public final String url;
    public final boolean fullScreen;

    public WebViewDialogFragment() {
        // Mask 7 sets bits 1 and 2, so the title becomes "", url becomes null, and fullScreen is
        // false.
        this(7, null, null);
    }

    public WebViewDialogFragment(int i, String title, String url) {
        // Bit 1 of the mask replaces title with "" and bit 2 replaces url with null. For example,
        // mask 2 keeps the given title and drops the url.
        this((i & 1) != 0 ? "" : title, (i & 2) != 0 ? null : url, false);
    }

    public WebViewDialogFragment(String str, String str2, boolean z) {
        this.title = str;
        this.url = str2;
        this.fullScreen = z;
    }

    @Override
    public final void setUpViews() {
        super.setUpViews();
        ((WebViewDialogBinding) getBinding()).navigationBar.setTitle(this.title);
        ((WebViewDialogBinding) getBinding()).navigationBar.setOnCloseCallback(new ResultCallback(this, 23));
        ((WebViewDialogBinding) getBinding()).primaryButton.setOnClickListener(new DispatchClickListener(19, this));
        ((WebViewDialogBinding) getBinding()).webView.getSettings().setJavaScriptEnabled(true);
        ((WebViewDialogBinding) getBinding()).webView.getSettings().setDomStorageEnabled(true);
        ((WebViewDialogBinding) getBinding()).webView.setWebViewClient(new BlankWebViewClient());
        String str = this.url;
        // With a null url the web view is left blank and nothing is loaded.
        if (str != null) {
            ((WebViewDialogBinding) getBinding()).webView.loadUrl(str);
        }
    }

    @Override
    public final ViewBinding createBinding(ViewGroup viewGroup) {
        View inflate = getLayoutInflater().inflate(R.layout.web_view_dialog, viewGroup, false);
        // i always holds the id being looked up, so the exception below names the first view that
        // is missing.
        int i = R.id.navigation_bar;
        ModalNavigationLayout modalNavigationLayout = (ModalNavigationLayout) ViewBindings.findChildViewById(inflate, R.id.navigation_bar);
        if (modalNavigationLayout != null) {
            i = R.id.primary_button;
            PrimaryButton primaryButton = (PrimaryButton) ViewBindings.findChildViewById(inflate, R.id.primary_button);
            if (primaryButton != null) {
                i = R.id.web_view;
                WebView webView = (WebView) ViewBindings.findChildViewById(inflate, R.id.web_view);
                if (webView != null) {
                    return new WebViewDialogBinding((LinearLayout) inflate, modalNavigationLayout, primaryButton, webView);
                }
            }
        }
        // Thrown when any of the three child views is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    // Sheet height in dp: full screen height when requested, otherwise a fixed height.
    @Override
    public final int getHeightDp() {
        if (this.fullScreen) {
            FragmentActivity activity = requireActivity();
            // Screen height in pixels, minus dpToPx(30) below API 30 or dpToPx(0) from API 30 on,
            // divided by the system density. For example, with 2400 px, density 3 and dpToPx(30)
            // giving 90, the result is (2400 - 90) / 3 = 770 dp.
            return (int) ((ViewUtils.getScreenHeight(activity) - ViewUtils.dpToPx(Build.VERSION.SDK_INT >= 30 ? 0 : 30)) / Resources.getSystem().getDisplayMetrics().density);
        }
        // When fullScreen is false the sheet always uses a fixed 530 dp.
        return 530;
    }
}
