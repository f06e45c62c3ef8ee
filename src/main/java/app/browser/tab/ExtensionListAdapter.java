/*
 * Supplies a list of pinned extension items to an adapter base class. loadExtensions rebuilds the
 * list from the database, c() reports its size, m() inflates a row view into a holder, and j()
 * loads each row's icon and wires its click. Items for non-default extensions found in the runtime
 * registry also take a page-URL directory and an options page from their manifest.
 */
package app.browser.tab;

import com.zennodor.stay.R;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zennodor.stay.MyApp;
import com.zennodor.stay.webextension.Extension$Manifest;
import com.zennodor.stay.webextension.WebExtensionContext;

import java.util.ArrayList;
import java.util.Iterator;

import account.user.UserSession;
import app.action.ExtensionRegistry;
import app.extension.Extension;
import app.extension.ExtensionDao;
import app.storage.DatabaseProvider;
import app.glide.GlideRequestManager;
import db.Database;
import context.AppContext;

public final class ExtensionListAdapter extends x2.y_2 {

    public Handler handler;
    /**
     * ExtensionItem rows that c() and j() read. loadExtensions rebuilds them.
     */
    public ArrayList extensions;


    @Override
    public final int c() {
        return extensions.size();
    }

    // Reloads the list with the pinned extensions of the current user.
    public final void loadExtensions() {
        // Clearing first makes a reload replace the rows rather than append. This method never
        // notifies the adapter, so the caller has to.
        extensions.clear();

        Database database = DatabaseProvider.browserDb();
        ArrayList arrayList = (ArrayList) new ExtensionDao(database).listActiveExtensions(UserSession.getInstance().currentUserId);

        Extension info;
        for (Iterator iterator = arrayList.iterator(); iterator.hasNext(); ) {
            info = (Extension) iterator.next();

            ExtensionItem mExtensionItem = new ExtensionItem();

            boolean pinned = false;
            // A missing pin entry counts as unpinned. A present entry must be a Boolean or the
            // cast throws.
            if (info.userInfo.get("pin") != null) {
                pinned = (boolean) info.userInfo.get("pin");
            }
            mExtensionItem.pinned = pinned;

            if (!pinned) {
                continue;
            }

            // Default extensions skip the registry lookup and keep a null directory, so j() loads
            // info.icon for them.
            if (!info.isDefault) {

                WebExtensionContext contextAttachedTo =
                        ExtensionRegistry.getInstance()
                                .findById(info.uuid);
                if (contextAttachedTo != null) {

                    mExtensionItem.directory = contextAttachedTo.pageUrl;

                    Extension$Manifest m = contextAttachedTo.manifest;
                    Extension$Manifest.OptionsUI o = m.optionsUI;
                    // optionsUI.page takes priority over the manifest's optionsPage. When both are
                    // null, optionsPage stays unset.
                    if (o != null && o.page != null) {
                        mExtensionItem.optionsPage = o.page;
                    } else {
                        String page = m.optionsPage;
                        if (page != null) {
                            mExtensionItem.optionsPage = page;
                        }
                    }
                }
            }

            mExtensionItem.info = info;

            extensions.add(mExtensionItem);
        }

        // The database is closed only after every row has been read.
        database.close();
    }

    @Override
    public final x2.W_2 m(ViewGroup parent, int viewType) {
        View p = io.zensatix.m3u8.model.a_2.e(parent, R.layout.item_pinned_extension, parent, false);
        return new ExtensionViewHolder(p);
    }

    @Override
    public final void j(x2.W_2 holder, int position) {
        ExtensionViewHolder extensionViewHolder = (ExtensionViewHolder) holder;

        ExtensionItem extensionItem = (ExtensionItem) extensions.get(position);

        View view = extensionViewHolder.a;
        ImageView icon = (ImageView) view.findViewById(R.id.icon);

        String directory = extensionItem.directory;

        // Example: files dir /f, user u1 and directory d give the icon path /f/extension/u1/d.
        if (directory != null && !directory.isEmpty()) {


            String userId = UserSession.getInstance().currentUserId;

            MyApp app = MyApp.instance;
            String str = AppContext.get().getFilesDir().getPath() + "/extension/" + userId + "/";

            String icons = str.concat(extensionItem.directory);

            GlideRequestManager mRequestManager = (GlideRequestManager) com.bumptech.glide.Glide.with(view.getContext());
            mRequestManager.loadString(icons).into(icon);
        } else {
            GlideRequestManager mRequestManager = (GlideRequestManager) com.bumptech.glide.Glide.with(view.getContext());
            mRequestManager.loadString(extensionItem.info.icon).into(icon);
        }

        // Action 0 makes a tap post the open-extension event.
        view.setOnClickListener(new ExtensionItemClickListener(extensionItem, 0));
    }

}
