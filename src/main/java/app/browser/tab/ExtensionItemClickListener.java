/*
 * Handles taps on an extension item. The action code fixed at construction decides whether the tap
 * opens the extension, toggles its pinned state in the extensions table, opens its options page or
 * shows its description. Every branch ends by posting an event on EventBus with zero delay.
 */
package app.browser.tab;

import android.view.View;

import com.zennodor.stay.util.Event;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import account.user.UserSession;
import app.extension.Extension;
import app.extension.ExtensionDao;
import app.storage.DatabaseProvider;
import app.storage.BaseDao;
import util.BundleUtil;
import collections.EmptyMap;
import db.Database;
import app.web.EventBus;

public final class ExtensionItemClickListener implements View.OnClickListener {

    /**
     * Actions 0 and 1 open the extension, 2 toggles the pin and 3 opens options. Any other value
     * shows the description.
     */
    public final int action;
    public final ExtensionItem item;

    public ExtensionItemClickListener(ExtensionItem item, int action) {
        this.action = action;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        ExtensionItem item = this.item;
        switch (this.action) {
            case 0:
                {
                    ConcurrentHashMap m = EventBus.flows;
                    EventBus.postDelayed(new Event.OpenExtension(BundleUtil.bundleOf(item.info, "bean")), 0L);
                    return;
                }
            case 1:
                {
                    ConcurrentHashMap m1 = EventBus.flows;
                    EventBus.postDelayed(new Event.OpenExtension(BundleUtil.bundleOf(item.info, "bean")), 0L);
                    return;
                }
            case 2:
                {
                    Database database = DatabaseProvider.browserDb();
                    new ExtensionDao(database);
                    // The new flag is the inverse of item.pinned and is written into the
                    // extension's userInfo map. That whole map is then serialized to JSON for the
                    // row.
                    item.info.userInfo.put("pin", !item.pinned);
                    Object[] args = new Object[4];
                    String userId = UserSession.getInstance().currentUserId;
                    Extension info = item.info;
                    String uuid = info.uuid;
                    Map userInfoJson = info.userInfo;
                    args[0] = BaseDao.gson.toJson(userInfoJson);
                    args[1] = android.support.v4.media.c_2.h();
                    args[2] = userId;
                    args[3] = uuid;

                    // The row is matched by both the current user id and the uuid, so only this
                    // user's copy of the extension changes.
                    String sql = "UPDATE extensions SET user_info_json = ?, update_time = ? WHERE user_id=? AND uuid=?;";
                    database.execSql(sql, args);
                    database.close();

                    ConcurrentHashMap m2 = EventBus.flows;

                    EmptyMap mExtensionBadgeIcon = EmptyMap.INSTANCE;
                    // The badge-update event carries an empty map.
                    EventBus.postDelayed(new Event.OnExtensionBadgeUpdate(mExtensionBadgeIcon), 0L);
                    return;
                }
            case 3:
                {
                    Extension info = item.info;
                    // Example: uuid abc and options page opt.html give the scheme prefix followed
                    // by abc/opt.html.
                    String url = "stay-extension://" + info.uuid + "/" + item.optionsPage;
                    ConcurrentHashMap m3 = EventBus.flows;
                    EventBus.postDelayed(new Event.OnExtensionOptionsClicked(BundleUtil.bundleOf(url, "url")), 0L);
                    return;
                }
            default:
                {
                    ConcurrentHashMap m4 = EventBus.flows;
                    EventBus.postDelayed(new Event.OpenDescribeExtension(BundleUtil.bundleOf(item, "bean")), 0L);
                    return;
                }
        }


    }

}
