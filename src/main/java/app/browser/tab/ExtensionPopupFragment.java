/*
 * Overlay sheet that shows an extension's popup page in an OtherPopupWebView. When the view is
 * created it finds the extension by id and reads its default popup HTML from the user's extension
 * files. It splices a bootstrap script, the extension context script, the popup script and a
 * width-pinning style in right after the first <head>, then loads the result under the
 * stay-extension.local base. onCreate prepares ChangeSet with the activity-result launcher.
 * onDestroy unregisters the web view from the JS interface, reloads the extension's other web
 * views by document id and destroys it. The toolbar title uses the Chinese name when the system
 * language starts with "zh".
 */
package app.browser.tab;

import com.zennodor.stay.R;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import binding.PopupBinding;
import androidx.viewbinding.ViewBinding;
import androidx.activity.result.ActivityResultLauncher;
import account.user.UserSession;
import app.action.ExtensionFiles;
import app.action.ExtensionRegistry;
import app.callbacks.ActionCallback;
import app.callbacks.ExtensionJsInterface;
import app.sheet.BindingSheetPage;
import app.ruletag.OaidCallback;
import app.web.ChangeSet;
import app.web.ViewUtils;
import com.zennodor.stay.MyApp;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;
import com.zennodor.stay.ui.widget.DraggableLinearLayout;
import com.zennodor.stay.ui.widget.MyWebView;
import com.zennodor.stay.ui.widget.OtherPopupWVLayout;
import com.zennodor.stay.ui.widget.OtherPopupWebView;
import com.zennodor.stay.webextension.Extension$Manifest;
import com.zennodor.stay.webextension.WebExtensionContext;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExtensionPopupFragment extends BindingSheetPage<PopupBinding> {
    public String extensionId;
    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED.
     */
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(new androidx.fragment.app.Z_2(3), new OaidCallback(17, this));
    /**
     * Built in onCreate because it needs requireActivity() and the launcher registered above.
     */
    public ChangeSet pickerHelper;

    /**
     * No-arg constructor for framework re-creation; extensionId then stays null, findById gets
     * null, and no popup page is loaded.
     */
    public ExtensionPopupFragment() {
    }

    public ExtensionPopupFragment(String str) {
        this.extensionId = str;
    }

    @Override
    public final ViewBinding createBinding(ViewGroup viewGroup) {
        View inflate = getLayoutInflater().inflate(R.layout.sheet_popup_other, viewGroup, false);
        DraggableLinearLayout draggableLinearLayout = (DraggableLinearLayout) inflate;
        // i tracks the ID being checked so the exception names the first missing view.
        int i = R.id.webview_container;
        OtherPopupWVLayout otherPopupWVLayout = (OtherPopupWVLayout) android.support.v4.media.session.b_2.n(inflate, R.id.webview_container);
        if (otherPopupWVLayout != null) {
            i = R.id.nav;
            ModalNavigationLayout modalNavigationLayout = (ModalNavigationLayout) android.support.v4.media.session.b_2.n(inflate, R.id.nav);
            if (modalNavigationLayout != null) {
                return new PopupBinding(draggableLinearLayout, otherPopupWVLayout, modalNavigationLayout);
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final int getHeightDp() {
        return ViewUtils.isTablet(requireContext()) ? getMaxWidthDp() : 450;
    }

    @Override
    public final View getScrollableView() {
        return ((PopupBinding) this.binding).popupLayout.getOtherPopupWebView();
    }

    @Override
    public final boolean isOverlay() {
        return true;
    }

    /**
     * Left empty: unlike the other sheets here, no scroll handling is set up before the
     * transition.
     */
    @Override
    public final void onBeforeTransition() {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.pickerHelper = new ChangeSet(requireActivity(), this.resultLauncher);
    }

    @Override
    public final void onDestroy() {
        // The binding is null when no view was created, and then there is no web view to clean up.
        ViewBinding viewBinding = this.binding;
        if (viewBinding != null) {
            // The document id is read before the web view is removed and destroyed, since
            // reloadWebViews needs it afterwards.
            String str = ((PopupBinding) viewBinding).popupLayout.getOtherPopupWebView().documentId;
            ((ExtensionJsInterface) ActionCallback.getInstance().jsInterface).webViews.removeView(((PopupBinding) this.binding).popupLayout.getOtherPopupWebView());
            ExtensionRegistry.getInstance().reloadWebViews(str);
            ((PopupBinding) this.binding).popupLayout.getOtherPopupWebView().destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onViewCreated() {
        super.onViewCreated();
        OtherPopupWebView otherPopupWebView = ((PopupBinding) this.binding).popupLayout.getOtherPopupWebView();
        String str = this.extensionId;
        otherPopupWebView.extensionId = str;
        WebExtensionContext findById = ExtensionRegistry.getInstance().findById(str);
        if (findById != null) {
            Context context = otherPopupWebView.getContext();
            float screenWidth = ViewUtils.getScreenWidth(otherPopupWebView.getContext());
            if (context == null) {
                context = MyApp.instance;
            }
            // Falls back to the application instance when the web view has no context.
            Context displayContext = context == null ? MyApp.instance : context;
            // Pin the popup body to the screen width in dp.
            int i = (int) ((screenWidth / displayContext.getResources().getDisplayMetrics().density) + 0.5f);
            // i is the screen width in dp, rounded half up: 1080 px at density 2.75 gives 392.7 +
            // 0.5 → 393, so the style pins the body to min-width and max-width of 393px.
            String format = String.format("body { min-width: %dpx !important; max-width: %dpx !important; }", Integer.valueOf(i), Integer.valueOf(i));
            String str2 = null;
            Extension$Manifest manifest = findById.manifest;
            // The popup path is extensionRoot followed by defaultPopup; without a default popup
            // nothing is loaded, but the listener and toolbar are still set.
            if (manifest.action.defaultPopup != null) {
                StringBuilder sb = new StringBuilder();
                sb.append(findById.extensionRoot);
                sb.append(manifest.action.defaultPopup);
                str2 = sb.toString();
            }
            if (str2 != null) {
                // Any query string is dropped before reading the file: "popup.html?tab=1" reads
                // "popup.html".
                String readFile = ExtensionFiles.readExtensionFile(UserSession.getInstance().currentUserId, str2.split("\\?")[0]);
                // The lazy match runs from index 0 to the first literal "<head>". A page whose
                // head tag carries attributes, or has no head tag, does not match, and no page is
                // loaded.
                Matcher matcher = Pattern.compile("([\\s\\S]*?<head>)").matcher(readFile);
                if (matcher.find()) {
                    int start = matcher.start();
                    // Because the match starts at 0, length is the index just after "<head>": for
                    // "<html><head>…" it is 12.
                    int length = matcher.group(1).length() + start;
                    ExtensionRegistry extensionRegistry = ExtensionRegistry.getInstance();
                    extensionRegistry.getClass();
                    // Bootstrap script and styles are inserted right after the popup page's <head>.
                    String str3 = ExtensionRegistry.buildInjectedScript(otherPopupWebView.documentId, otherPopupWebView.tabId, 0, MyWebView.browserScript, false) + "\r\n" + findById.getContextScript() + "\r\n" + OtherPopupWebView.POPUP_SCRIPT + "\r\n" + "const __extension = new __extension_cls(__stay_extensionContext, __stay_webViewContext);\n" + "__windows[__extension.extensionContext.id] = window;\n" + "__extensions[__extension.extensionContext.id] = __extension;\n" + "window.chrome = __extension.browser();\n" + "document.title = " + app.storage.BaseDao.gson.toJson(findById.name + " - Popup") + "\n" + "</script>\n" + "<style>\n" + format + "\n" + "</style>\n" + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">";
                    // The built text ends with "</script>", which pairs with the "<script>\n"
                    // opened here. The extension name is JSON-encoded by gson, so quotes in it
                    // cannot break the title statement.
                    String str4 = readFile.substring(0, length) + "<script>\n" + str3 + readFile.substring(length);
                    // The extension path is kept under a fixed https origin, and the page's base
                    // URL is derived from it so relative resources resolve against the extension's
                    // files.
                    otherPopupWebView.popupUrl = "https://stay-extension.local/".concat(str2);
                    otherPopupWebView.updateUrl("");
                    otherPopupWebView.loadDataWithBaseURL(io.zensatix.m3u8.model.a_2.k(new StringBuilder(), otherPopupWebView.popupUrl, ""), str4, "text/html", "UTF-8", "");
                }
            }
        }
        ((PopupBinding) this.binding).popupLayout.getOtherPopupWebView().setActionListener(new ActionChromeClient(this, 1));
        // A second lookup by the same id; the toolbar title and close callback are set only when
        // the extension exists.
        WebExtensionContext findById2 = ExtensionRegistry.getInstance().findById(str);
        // The locale is read from the system Resources, not the app's, so the app's own locale
        // setting does not affect which name is shown.
        if (findById2 != null) {
            ((PopupBinding) this.binding).toolbar.setTitle(Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage().startsWith("zh") ? findById2.nameCn : findById2.name);
            ((PopupBinding) this.binding).toolbar.setOnCloseCallback(new ResultCallback(this, 4));
        }
    }
}
