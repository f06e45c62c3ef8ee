/*
 * Shows the active extension's browser-action popup in a sheet. bindViews reads the popup HTML
 * from assets, splices the extension runtime scripts in after the head match, and loads the result
 * into the sheet's PopupWebView. It then installs an ActionChromeClient so that window.close pops
 * the sheet. onDestroy unregisters and destroys that web view, so the popup's scripts end with the
 * sheet.
 */
package app.browser.tab;

import com.zennodor.stay.R;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.action.AssetReader;
import app.action.ExtensionRegistry;
import app.callbacks.ActionCallback;
import app.callbacks.ExtensionJsInterface;
import databinding.PopupBinding;
import app.sheet.BindingSheetPage;
import app.web.ViewUtils;

import com.zennodor.stay.MyApp;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;
import com.zennodor.stay.ui.widget.DraggableLinearLayout;
import com.zennodor.stay.ui.widget.MyWebView;
import com.zennodor.stay.ui.widget.PopupWVLayout;
import com.zennodor.stay.ui.widget.PopupWebView;
import com.zennodor.stay.webextension.Extension$Manifest;
import com.zennodor.stay.webextension.WebExtensionContext;

import java.util.regex.Matcher;

public class PopupFragment extends BindingSheetPage<PopupBinding> {
    @Override
    public final void onBeforeTransition() {
    }

    @Override
    public final void bindViews() {
        super.bindViews();
        PopupWebView popupWebView = ((PopupBinding) this.binding).popupLayout.getPopupWebView();
        // With no active extension, nothing is loaded and the title and close callback stay unset.
        WebExtensionContext webExtensionContextFindActive = ExtensionRegistry.getInstance().findActive();
        if (webExtensionContextFindActive != null) {
            String basePath = webExtensionContextFindActive.extensionRoot;
            Extension$Manifest manifest = webExtensionContextFindActive.manifest;
            String str = AssetReader.readAsset(basePath + manifest.browserAction.defaultPopup, MyApp.instance);
            Matcher matcherMatcher = MyWebView.headPattern.matcher(str);
            // If the page has no match for the head pattern, the HTML is not loaded at all and the
            // web view stays empty.
            if (matcherMatcher.find()) {
                int iEnd = matcherMatcher.end(1);
                // Inject the extension runtime right after the matched head of the popup page
                StringBuilder sb = new StringBuilder();
                sb.append(str.substring(0, iEnd));
                ExtensionRegistry.getInstance();
                sb.append("  <script>\n  ");
                // The runtime is built for this web view's documentId and tabId. The extension's
                // context script follows it in the same script block.
                sb.append(ExtensionRegistry.buildInjectedScript(popupWebView.documentId, popupWebView.tabId, 0, MyWebView.browserScript, Boolean.FALSE));
                sb.append("\n  ");
                sb.append(webExtensionContextFindActive.getContextScript());
                // This glue code registers the window under the extension id, creates the
                // extension object from the context globals and exposes its browser API as
                // window.chrome. It all runs ahead of the rest of the page.
                sb.append("\n  __windows[__stay_extensionContext.id] = window;\n  const __extension = new __extension_cls(__stay_extensionContext, __stay_webViewContext);\n  __extensions[__extension.extensionContext.id] = __extension;\n  window.chrome = __extension.browser();\n  </script>\n");
                sb.append(str.substring(iEnd));
                // The base URL points at the popup file inside android_asset, so relative script
                // and style paths in the popup resolve next to it.
                popupWebView.loadDataWithBaseURL("file:///android_asset/" + basePath + manifest.browserAction.defaultPopup, sb.toString(), "text/html", "UTF-8", (String) null);
            }
        }
        ((PopupBinding) this.binding).popupLayout.getPopupWebView().setActionListener(new ActionChromeClient(this, 0));
        WebExtensionContext webExtensionContextFindActive2 = ExtensionRegistry.getInstance().findActive();
        if (webExtensionContextFindActive2 != null) {
            ((PopupBinding) this.binding).navigationLayout.setTitle(webExtensionContextFindActive2.name);
            ((PopupBinding) this.binding).navigationLayout.setOnCloseCallback(new ResultCallback(this, 2));
        }
    }

    @Override
    public final ViewBinding createBinding(ViewGroup viewGroup) {
        View viewInflate = getLayoutInflater().inflate(R.layout.sheet_popup, viewGroup, false);
        DraggableLinearLayout draggableLinearLayout = (DraggableLinearLayout) viewInflate;
        int i = R.id.webview_container;
        PopupWVLayout popupWVLayout = (PopupWVLayout) ViewBindings.findChildViewById(viewInflate, R.id.webview_container);
        if (popupWVLayout != null) {
            i = R.id.nav;
            ModalNavigationLayout modalNavigationLayout = (ModalNavigationLayout) ViewBindings.findChildViewById(viewInflate, R.id.nav);
            if (modalNavigationLayout != null) {
                return new PopupBinding(draggableLinearLayout, popupWVLayout, modalNavigationLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    @Override
    public final boolean isOverlay() {
        return true;
    }

    @Override
    public final void onDestroy() {
        ViewBinding viewBinding = this.binding;
        if (viewBinding != null) {
            // documentId is read first. The view is then removed from the JS interface's web view
            // list, reloadWebViews gets that id, and only after that is the web view destroyed.
            String str = ((PopupBinding) viewBinding).popupLayout.getPopupWebView().documentId;
            ((ExtensionJsInterface) ActionCallback.getInstance().jsInterface).webViews.removeView(((PopupBinding) this.binding).popupLayout.getPopupWebView());
            ExtensionRegistry.getInstance().reloadWebViews(str);
            ((PopupBinding) this.binding).popupLayout.getPopupWebView().destroy();
        }
        super.onDestroy();
    }

    @Override
    public final int getHeightDp() {
        // The sheet is 450dp tall on normal screens and uses the maximum width on large ones.
        return ViewUtils.isLargeScreen(requireContext()) ? getMaxWidthDp() : 450;
    }

    @Override
    public final View getScrollableView() {
        return ((PopupBinding) this.binding).popupLayout.getPopupWebView();
    }
}
