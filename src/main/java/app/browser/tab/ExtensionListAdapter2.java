/*
 * Supplies rows for an extension list. reloadItems rebuilds items from the browser database for
 * the current user, c reports the size, g picks a view type for each row, m inflates the layout
 * for that type, and j binds a row. Two fixed rows come first, followed by one row for each stored
 * extension. The view type depends on whether an item has an Extension and whether it has an
 * options page. Bound extension rows load their icon with Glide, tint the pin, and attach click
 * listeners that are told apart by number.
 */
package app.browser.tab;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennodor.stay.R;
import com.zennodor.stay.webextension.Extension$Manifest;
import com.zennodor.stay.webextension.WebExtensionContext;

import java.util.ArrayList;

import account.user.UserSession;
import app.action.ExtensionRegistry;
import app.click.ToolbarClickListener;
import app.click.DispatchClickListener;
import app.glide.GlideRequestManager;
import context.AppContext;
import app.storage.DatabaseProvider;
import app.extension.Extension;
import app.extension.ExtensionDao;
import membership.HandoffStates;
import db.Database;

public final class ExtensionListAdapter2 extends x2.y_2 {
    /**
     * Only reloadItems fills this list, and nothing here creates it. It must therefore be non-null
     * before reloadItems or c is called.
     */
    public ArrayList items;
    public Handler handler;

    /**
     * Clears and refills the same list in place, so any reference to items held elsewhere stays
     * valid.
     */
    public final void reloadItems() {
        this.items.clear();

        // First row: no extension and no options page (view type 0)
        ExtensionItem item = new ExtensionItem();
        this.items.add(item);

        // Second row: a non-null options page selects view type 1
        item = new ExtensionItem();
        item.optionsPage = "";
        this.items.add(item);

        Database database = DatabaseProvider.browserDb();
        // Only the current user's extensions are listed. The cast assumes the DAO returns an
        // ArrayList.
        ArrayList<Extension> extensions = (ArrayList<Extension>) new ExtensionDao(database).listExtensions(UserSession.getInstance().currentUserId);

        for (Extension extension : extensions) {
            item = new ExtensionItem();
            // Flags and the description come from the extension's userInfo map. A missing key
            // gives false or null, while a value of another type throws ClassCastException.
            item.pinned = extension.userInfo.get("pin") != null ? (Boolean) extension.userInfo.get("pin") : false;
            item.custom = extension.userInfo.get("custom") != null ? (Boolean) extension.userInfo.get("custom") : false;
            item.description = extension.userInfo.get("describe") != null ? (String) extension.userInfo.get("describe") : null;

            // Default extensions skip the registry lookup, so they get no directory or options
            // page, and the row shows no settings button. For other extensions, the options UI
            // page takes priority over the manifest's optionsPage; for example, a manifest with
            // both set uses the options UI page.
            if (!extension.isDefault) {
                WebExtensionContext extensionContext = ExtensionRegistry.getInstance().findById(extension.uuid);
                if (extensionContext != null) {
                    item.directory = extensionContext.pageUrl;
                    Extension$Manifest manifest = extensionContext.manifest;
                    Extension$Manifest.OptionsUI optionsUI = manifest.optionsUI;

                    String page;
                    if (optionsUI != null && (page = optionsUI.page) != null) {
                        item.optionsPage = page;
                    } else if (manifest.optionsPage != null) {
                        item.optionsPage = manifest.optionsPage;
                    }
                }
            }
            item.info = extension;
            this.items.add(item);
        }
        database.close();
    }

    @Override
    public int c() {
        return this.items.size();
    }

    /**
     * Returns 0 when an item has neither info nor an options page, 1 when info is null but an
     * options page is set, and 2 for every stored extension. Because the two fixed rows come
     * first, position 0 gives 0, position 1 gives 1, and every later position gives 2.
     */
    @Override
    public int g(int position) {
        ExtensionItem item = (ExtensionItem) items.get(position);

        if (item.info == null) {
            if (item.optionsPage == null) {
                return 0;
            }
            return 1;
        }

        return 2;
    }

    /**
     * Uses the same tests as g, so the branch taken here always matches the layout chosen in m.
     * Fixed rows return early after setting only their click handling.
     */
    @Override
    public void j(x2.W_2 holder, int position) {
        ExtensionItem item = (ExtensionItem) this.items.get(position);

        if (item.info == null) {
            if (item.optionsPage == null) {
                holder.a.setOnClickListener(new ToolbarClickListener(1));
                return;
            }
            // The permission view is visible only when the user's plan equals
            // HandoffStates.ENABLED.
            holder.a.findViewById(R.id.permission).setVisibility(
                    UserSession.getInstance().plan == HandoffStates.ENABLED ? View.VISIBLE : View.GONE);
            holder.a.setOnClickListener(new DispatchClickListener(3, holder));
            return;
        }

        ImageView icon = holder.a.findViewById(R.id.icon);

        // An extension with a directory loads its icon from a path built from the app's files
        // directory, /extension/, the current user id and that directory. Default or unresolved
        // extensions use their stored icon string instead.
        if (item.directory != null && !item.directory.isEmpty()) {
            String dir = UserSession.getInstance().currentUserId;
            Context applicationContext = AppContext.get();
            String path = applicationContext.getFilesDir().getPath() + "/extension/" + dir + "/";

            ((GlideRequestManager) com.bumptech.glide.Glide.with(holder.a.getContext())).loadString(io.zensatix.m3u8.model.a_2.l(path).append(item.directory).toString()).into(icon);

        } else {
            ((GlideRequestManager) com.bumptech.glide.Glide.with(holder.a.getContext())).loadString(item.info.icon).into(icon);
        }

        TextView textView = holder.a.findViewById(R.id.title);
        if (Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage().startsWith("zh")) {
            textView.setText(item.info.name);
        } else {
            textView.setText(item.info.name);
        }

        // Listener kinds 1 to 4 tell apart taps on the row, the pin, the settings button and the
        // more button, and all four share the same item.
        holder.a.setOnClickListener(new ExtensionItemClickListener(item, 1));

        ImageView pin = holder.a.findViewById(R.id.pin);
        // Pinned rows tint the pin with the accent colour and others use the status bar colour.
        // SRC_ATOP keeps the icon's shape.
        if (item.pinned) {
            pin.setColorFilter(holder.a.getResources().getColor(R.color.def_accent_color, null), PorterDuff.Mode.SRC_ATOP);

        } else {
            pin.setColorFilter(holder.a.getResources().getColor(R.color.status_bar_color_NG, null), PorterDuff.Mode.SRC_ATOP);
        }
        pin.setOnClickListener(new ExtensionItemClickListener(item, 2));

        ImageView settings = holder.a.findViewById(R.id.settings);
        // Settings is shown only when an options page was found, and more is shown only for custom
        // extensions. Their listeners are set in either case.
        if (item.optionsPage != null) {
            settings.setVisibility(View.VISIBLE);
        } else {
            settings.setVisibility(View.GONE);
        }

        settings.setOnClickListener(new ExtensionItemClickListener(item, 3));

        ImageView moreImageView = holder.a.findViewById(R.id.more);
        if (item.custom) {
            moreImageView.setVisibility(View.VISIBLE);
        } else {
            moreImageView.setVisibility(View.GONE);
        }

        moreImageView.setOnClickListener(new ExtensionItemClickListener(item, 4));
    }

    /**
     * Chooses a layout by the type from g: 0 uses holder_extension2, 1 uses
     * holder_extension_options, and any other value uses holder_extension. Every type uses the
     * same holder class.
     */
    @Override
    public x2.W_2 m(ViewGroup parent, int viewType) {
        View view;

        if (viewType == 0) {
            view = io.zensatix.m3u8.model.a_2.e(parent, R.layout.holder_extension2, parent, false);
            return new ExtensionViewHolder2(view);
        }

        if (1 == viewType) {
            view = io.zensatix.m3u8.model.a_2.e(parent, R.layout.holder_extension_options, parent, false);
            return new ExtensionViewHolder2(view);
        }

        view = io.zensatix.m3u8.model.a_2.e(parent, R.layout.holder_extension, parent, false);
        return new ExtensionViewHolder2(view);
    }
}
