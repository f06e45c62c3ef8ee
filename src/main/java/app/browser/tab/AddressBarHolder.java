/*
 * Holds the views and state of one address bar row and keeps them in step with a tab's URL.
 * bindUrl stores the URL and fills in the host, the subdomain and the scheme icon. updateLabel and
 * loadUrl both read that stored URL, so bindUrl has to run first. setCollapsed and resetAddressBar
 * switch the trailing button between a refresh style and an action style, and variant picks the
 * private-tab look. URLs with the stay-extension scheme get the extensions title and the
 * extension's own icon instead of a site host.
 */
package app.browser.tab;

import com.zennodor.stay.R;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import account.user.UserSession;
import app.action.ExtensionRegistry;
import context.AppContext;
import app.bookmarks.SyncTab;
import app.util.PathUtils;
import app.web.ViewUtils;

import com.zennodor.stay.ui.addressbar.AddressBarItem;
import com.zennodor.stay.ui.widget.DownloadWidget;
import com.zennodor.stay.ui.widget.SiteWidget;
import com.zennodor.stay.webextension.WebExtensionContext;

import java.net.URL;

public final class AddressBarHolder {
    public View spacerView;
    public TextView labelView;
    public boolean collapsed;
    public TextView hostView;
    public int variant;
    public ViewGroup container;
    /**
     * Last URL passed to bindUrl. It is null until then, and the startsWith checks in loadUrl and
     * updateLabel need it set.
     */
    public String url;
    public TextView pathView;
    public int position;
    public HostResolver state;
    public ExtensionListAdapter adapter;
    public int scrollOffset;
    public AddressBarItem addressBarItem;
    public SiteWidget siteWidget;
    public DownloadWidget downloadWidget;
    public SyncTab item;
    public ConstraintLayout rootLayout;

    /**
     * Loads the row's icon. For normal URLs the given address is used as is. For extension URLs
     * the argument is ignored: the icon comes from the extension whose id is found in the stored
     * URL, under files/extension/<current user id>/. An unknown id leaves the icon unchanged.
     */
    public final void loadUrl(String str) {
        boolean zStartsWith = this.url.startsWith("stay-extension://");
        SiteWidget siteWidget = this.siteWidget;
        if (!zStartsWith) {
            siteWidget.loadImage(str);
            return;
        }
        String strFindIdInText = ExtensionRegistry.getInstance().findIdInText(this.url);
        WebExtensionContext webExtensionContextFindById = ExtensionRegistry.getInstance().findById(strFindIdInText);
        if (webExtensionContextFindById == null) {
            return;
        }
        String str2 = UserSession.getInstance().currentUserId;
        // Extension icons live under the user's extension folder in the app files directory
        siteWidget.loadImage(new StringBuilder(AppContext.get().getFilesDir().getPath() + "/extension/" + str2 + "/")
                .append(webExtensionContextFindById.getIconPath()).toString());
    }

    /**
     * Collapsing (true) hides the spacer, stops the loading indicator, sets the spacer width and
     * scroll offset to zero and shows the action button with 14dp padding. Expanding (false) shows
     * the spacer, starts the loading indicator only while no icon is set, and shows the refresh
     * button. The argument is unboxed, so it must not be null.
     */
    public final void setCollapsed(Boolean bool) {
        View view = this.spacerView;
        view.setVisibility(bool ? 8 : 0);
        boolean zBooleanValue = bool.booleanValue();
        AddressBarItem addressBarItem = this.addressBarItem;
        SiteWidget siteWidget = this.siteWidget;
        if (!zBooleanValue) {
            if (siteWidget.imageView.getDrawable() == null) {
                siteWidget.indicatorView.showLoading();
            }
            addressBarItem.setImageResource(R.drawable.ic_address_refresh);
            // The mode drops to 0 while the variant image is swapped, then goes back to this row's
            // variant, which is 1 for private tabs.
            addressBarItem.setVariantMode(0);
            addressBarItem.setVariantImageResource(R.drawable.ic_address_refresh_variant);
            addressBarItem.setVariantMode(this.variant);
            addressBarItem.setPadding(0, (int) addressBarItem.getResources().getDimension(R.dimen.address_item_inset_v), 0, (int) addressBarItem.getResources().getDimension(R.dimen.address_item_inset_v));
            this.collapsed = false;
            return;
        }
        siteWidget.indicatorView.hideLoading();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = 0;
        view.setLayoutParams(layoutParams);
        addressBarItem.setImageResource(R.drawable.ic_address_action);
        addressBarItem.setVariantMode(0);
        addressBarItem.setVariantImageResource(R.drawable.ic_address_action_variant);
        addressBarItem.setVariantMode(this.variant);
        addressBarItem.setPadding(0, ViewUtils.dp(14), 0, ViewUtils.dp(14));
        this.collapsed = true;
        this.scrollOffset = 0;
    }

    /**
     * Extension pages always show the extensions title and leave its visibility alone. Other pages
     * show the new-tab label only when the flag is true.
     */
    public final void updateLabel(boolean z) {
        boolean zStartsWith = this.url.startsWith("stay-extension://");
        TextView textView = this.labelView;
        ViewGroup viewGroup = this.container;
        if (zStartsWith) {
            textView.setText(viewGroup.getContext().getString(R.string.extensions_title));
        } else {
            textView.setText(viewGroup.getContext().getString(R.string.new_tab_label));
            textView.setVisibility(z ? 0 : 8);
        }
    }

    /**
     * Applies the same button styling as the collapsed branch of setCollapsed, but leaves the
     * spacer, the loading indicator and the scroll offset untouched.
     */
    public final void resetAddressBar() {
        this.collapsed = true;
        AddressBarItem addressBarItem = this.addressBarItem;
        addressBarItem.setImageResource(R.drawable.ic_address_action);
        addressBarItem.setVariantMode(0);
        addressBarItem.setVariantImageResource(R.drawable.ic_address_action_variant);
        addressBarItem.setVariantMode(this.variant);
        addressBarItem.setPadding(0, ViewUtils.dp(14), 0, ViewUtils.dp(14));
    }

    /**
     * Any exception lands in the catch, which hides the subdomain and shows the raw URL. This
     * covers a URL with no scheme, where switching on null throws, and a missing host. url is
     * assigned first, so it holds the new value even then.
     */
    public final void bindUrl(String str) {
        WebExtensionContext webExtensionContextFindById;
        TextView textView = this.hostView;
        TextView textView2 = this.pathView;
        try {
            this.url = str;
            Uri uri = Uri.parse(str);
            ImageView imageView = (ImageView) this.container.findViewById(R.id.scheme_icon);
            String scheme = uri.getScheme();
            String subdomain = "";
            String path = "";
            switch (scheme) {
                case "https":
                    imageView.setImageResource(R.drawable.ic_lock_https);
                    path = uri.getHost().replace("www.", "");
                    break;
                case "http":
                    imageView.setImageResource(R.drawable.ic_unlock_http);
                    path = uri.getHost().replace("www.", "");
                    break;
                case "file":
                    imageView.setImageDrawable(null);
                    // Pages served from the app's android_asset folder carry the real address in
                    // their query string. That address's host is shown instead of the asset path.
                    if (uri.getPath().startsWith("/android_asset")) {
                        String str2 = ViewUtils.extractUrl(Uri.decode(uri.getQuery()));
                        if (str2 != null) {
                            path = new URL(str2).getHost();
                        }
                    } else {
                        path = uri.getPath();
                    }
                    break;
                default:
                    imageView.setImageDrawable(null);
                    path = uri.getPath();
                    break;
            }
            if (!scheme.equals("stay-extension")) {
                // The subdomain is what is left after the base domain is removed. For example, if
                // mail.example.com resolves to base example.com, the text left is "mail.".
                String strY = HostResolver.getInstance().getBaseDomain(path);
                if (!path.equals(strY)) {
                    subdomain = path.replace(strY, "");
                }
                int length = subdomain.length();
                int i = 0;
                // The path view is shown only if that leftover text has a non-whitespace code
                // point. An empty or blank remainder hides it.
                while (true) {
                    if (i >= length) {
                        textView2.setVisibility(8);
                        break;
                    }
                    int codePoint = subdomain.codePointAt(i);
                    if (!Character.isWhitespace(codePoint)) {
                        textView2.setVisibility(0);
                        textView2.setText(subdomain);
                        break;
                    }
                    i += Character.charCount(codePoint);
                }
                // Base domains longer than 15 characters are shortened in the middle. For any such
                // length, the arithmetic keeps the first 7 characters, then "...", then the last
                // 9. For example, with 20 characters, half is 9 and the excess is 4, so characters
                // 0-6 and 11-19 remain, 19 characters in all.
                if (strY.length() > 15) {
                    int length2 = strY.length();
                    int length3 = (strY.length() / 2) - 1;
                    int i2 = length2 - 16;
                    strY = i2 % 2 == 0 ? PathUtils.concat(strY.substring(0, length3 - (i2 / 2)), "...", strY.substring(length3 + (i2 / 2))) : PathUtils.concat(strY.substring(0, length3 - (i2 / 2)), "...", strY.substring(length3 + (i2 / 2) + 1));
                }
                textView.setText(strY);
                return;
            }
            String str3 = uri.getScheme() + "://" + uri.getHost();
            textView.setText(str.startsWith(str3) ? str.substring(str3.length()) : subdomain);
            String strFindIdInText = ExtensionRegistry.getInstance().findIdInText(this.url);
            webExtensionContextFindById = ExtensionRegistry.getInstance().findById(strFindIdInText);
            if (webExtensionContextFindById != null) {
                String str4 = UserSession.getInstance().currentUserId;
                String str5 = AppContext.get().getFilesDir().getPath() + "/extension/" + str4 + "/";
                this.siteWidget.loadImage(str5 + webExtensionContextFindById.getIconPath());
            }
        } catch (Exception e) {
            textView2.setVisibility(8);
            textView.setText(str);
        }
    }
}
