/*
 * Tracks the current user's active tab, current space and recent tabs in one singleton. It
 * persists the current space id and active-tab info as rows in the config table, and it creates
 * temporary tabs in tmp_tabs. getCurrentSpaceTab resolves the space once and caches it, moving to
 * another space when the stored one is missing. Tab creation reads that space for the parent id,
 * the privacy flag and the next position. Each method that opens a database handle closes it
 * before returning normally.
 */
package app.action;

import android.content.res.Resources;
import android.net.Uri;

import account.user.UserSession;
import app.bookmarks.SyncTab;
import app.bookmarks.TabDao2;
import app.bookmarks.TempTabDao;
import app.player.ui.VideoBean;
import app.settings.ConfigDao;
import app.settings.ConfigItem;
import app.tabs.TabBarFragment;
import app.web.ViewUtils;
import app.filter.RuleManager;
import app.extension.Extension;
import app.extension.ExtensionDao;
import db.Database;
import util.BundleUtil;
import app.storage.BaseDao;
import app.storage.DatabaseProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TabManager {

    public static TabManager instance;

    /**
     * Set through setActiveTab, and moved into the replacement space when getCurrentSpaceTab finds
     * the stored space missing.
     */
    public SyncTab activeTab;
    /**
     * getInstance gives it an empty title and source URL on creation.
     */
    public VideoBean settings;

    /**
     * A null value means not yet resolved, and getCurrentSpaceTab retries on its next call.
     */
    public SyncTab currentSpaceTab;
    /**
     * Keeps the last non-null tab passed to setActiveTab, so clearing the active tab leaves it in
     * place.
     */
    public SyncTab lastTab;
    public SyncTab pendingTab;

    public synchronized static TabManager getInstance() {
        if (instance == null) {
            instance = new TabManager();
            instance.settings = new VideoBean();
            instance.settings.title = "";
            instance.settings.srcUrl = "";
        }
        return instance;
    }

    public static SyncTab createTab(String url, String icon, String title) {
        SyncTab tab = new SyncTab();
        tab.type = 1;
        tab.userId = UserSession.getInstance().currentUserId;
        // Calling getCurrentSpaceTab here loads and caches the space before the next line reads
        // currentSpaceTab directly.
        tab.parentId = TabManager.getInstance().getCurrentSpaceTab().uuid;
        tab.isPrivate = TabManager.getInstance().currentSpaceTab.isPrivate;
        if (icon != null) {
            tab.iconUrl = icon;
        }
        if (title != null) {
            tab.title = title;
        }
        tab.setUrl(url);
        tab.isDirty = true;

        Database tabDatabase = DatabaseProvider.getTabsDatabase();
        Database extensionDatabase = DatabaseProvider.browserDb();
        TempTabDao dao = new TempTabDao(tabDatabase);

        // The new tab goes one past the highest temporary position in its space, so a maximum of 4
        // gives position 5.
        tab.tabPos = dao.maxTempTabPos(UserSession.getInstance().currentUserId, tab.parentId) + 1;

        // For extension URLs the host names the extension, and its title is taken from nameCn when
        // the system locale's language starts with "zh" (for example "zh"), or from name otherwise
        // (for example "en").
        if (tab.url.startsWith("stay-extension://")) {
            String host = Uri.parse(tab.url).getHost();
            ExtensionDao extensionDao = new ExtensionDao(extensionDatabase);
            Extension extension = extensionDao.getExtension(UserSession.getInstance().currentUserId, host);
            if (extension != null) {
                String currentLanguage = Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage();
                boolean isChinese = currentLanguage.startsWith("zh");
                tab.title = isChinese ? extension.nameCn : extension.name;
                tab.iconUrl = extension.icon;
            }
        }

        // The insert happens after the title and icon are resolved, so the stored row carries
        // them.
        dao.insertTempTab(tab);
        tabDatabase.close();
        extensionDatabase.close();
        return tab;
    }

    /**
     * When the config row is missing, a default is created and saved before its textValue is used
     * as the space id.
     */
    public final SyncTab getCurrentSpaceTab() {
        if (currentSpaceTab == null) {
            Database database = DatabaseProvider.getSettingsDatabase();
            ConfigDao configDao = new ConfigDao(database);
            ConfigItem item = configDao.findConfig(UserSession.getInstance().currentUserId, "Item_Current_Space_Id");

            if (item == null) {
                item = ConfigDao.defaultConfig(UserSession.getInstance().currentUserId, "Item_Current_Space_Id");
                configDao.saveConfig(item);
            }
            String spaceId = item.textValue;
            Database tabDatabase = DatabaseProvider.getTabsDatabase();
            TabDao2 tabDao = new TabDao2(tabDatabase);
            SyncTab space = tabDao.findSpace(UserSession.getInstance().currentUserId, spaceId);
            if (space == null) {
                // The stored space is gone: switch to another space and move the active tab (if any) into it.
                for (SyncTab tab : (List<SyncTab>) tabDao.listSpaces(UserSession.getInstance().currentUserId)) {
                    // The stored id is skipped, and the first other listed space is adopted and
                    // stops the loop. With no other space, space stays null.
                    if (tab.uuid.equals(spaceId)) {
                        continue;
                    }
                    if (activeTab != null) {
                        activeTab.parentId = tab.uuid;
                        TempTabDao tempTabDao = new TempTabDao(tabDatabase);
                        tabDatabase.execute("UPDATE tmp_tabs SET parent_id = ?, update_time = ? WHERE user_id = ? AND uuid = ?;",
                                new Object[]{tab.uuid, android.support.v4.media.c_2.h(), activeTab.userId, activeTab.uuid});
                    }
                    configDao.database.execute("UPDATE config SET text_value = ? WHERE user_id = ? AND name = ?;",
                            new Object[]{tab.uuid, UserSession.getInstance().currentUserId, "Item_Current_Space_Id"});
                    // The adopted space is marked local and saved, and the config row was already
                    // pointed at it above.
                    tab.isLocal = true;
                    tabDao.updateSpace(tab);
                    space = tab;
                    break;
                }
            }
            database.close();
            tabDatabase.close();
            // The space is cached only here, so later calls skip the database until
            // setCurrentSpaceTab replaces it.
            currentSpaceTab = space;
        }
        return currentSpaceTab;
    }

    /**
     * The tab is never private, unlike createTab. getCurrentSpaceTab is called twice but reads the
     * database at most once, because the first call caches the space.
     */
    public final SyncTab createChildTab(String url, String title) {
        Database database = DatabaseProvider.getTabsDatabase();
        TempTabDao dao = new TempTabDao(database);
        SyncTab tab = new SyncTab();
        tab.title = title;
        tab.setUrl(url);
        tab.isPrivate = false;
        tab.tabPos = dao.maxTempTabPos(UserSession.getInstance().currentUserId, getCurrentSpaceTab().uuid) + 1;
        tab.parentId = getCurrentSpaceTab().uuid;
        tab.userId = UserSession.getInstance().currentUserId;
        tab.type = 1;
        tab.isDirty = true;

        Database extensionDatabase = DatabaseProvider.browserDb();
        if (tab.url.startsWith("stay-extension://")) {
            String host = Uri.parse(tab.url).getHost();
            ExtensionDao extensionDao = new ExtensionDao(extensionDatabase);
            Extension extension = extensionDao.getExtension(UserSession.getInstance().currentUserId, host);
            if (extension != null) {
                String lang = Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage();
                boolean isZh = lang.startsWith("zh");
                tab.title = isZh ? extension.nameCn : extension.name;
                tab.iconUrl = extension.icon;
            }
        } else if (tab.url.startsWith("https://stay-extension.local")) {
            tab.setUrl(tab.url.replace("https://stay-extension.local", "stay-extension://extension-page"));
        }
        extensionDatabase.close();

        dao.insertTempTab(tab);
        database.close();
        return tab;
    }

    /**
     * Reads the saved tab info and looks the uuid up first in tmp_tabs, marking a hit as dirty,
     * then among saved tabs with type 0. A minimized tab is only made active, while any other is
     * opened through the listener.
     */
    public final void restoreTab(TabBarFragment listener) {
        Database database = DatabaseProvider.getSettingsDatabase();
        ConfigDao configDao = new ConfigDao(database);

        Map activeTabInfo = configDao.getMap(UserSession.getInstance().currentUserId, "Item_Current_Tab_Info");
        String uuid = (String) activeTabInfo.get("uuid");
        boolean minimized = ViewUtils.toBoolean(activeTabInfo.get("min"));

        if (uuid != null) {
            Database tabsDatabase = DatabaseProvider.getTabsDatabase();
            new TempTabDao(tabsDatabase);

            List<Map<String, Object>> maps = tabsDatabase.query("SELECT * FROM tmp_tabs WHERE user_id = ? AND uuid = ?;",
                    new Object[]{UserSession.getInstance().currentUserId, uuid});

            SyncTab targetTab = null;
            if (!maps.isEmpty()) {
                targetTab = TabDao2.toTab(maps.get(0));
                targetTab.isDirty = true;
            }

            if (targetTab == null) {
                new TabDao2(tabsDatabase);
                maps = tabsDatabase.query("SELECT * FROM tabs WHERE user_id = ? AND uuid = ? AND type = 0;",
                        new Object[]{UserSession.getInstance().currentUserId, uuid});
                if (!maps.isEmpty()) {
                    targetTab = TabDao2.toTab(maps.get(0));
                }
            }

            if (targetTab != null) {
                // A failure while reading the block rules file is wrapped with the tab's URL and
                // passed to com.bugsnag.android.m_2.l, and restoring still continues.
                try {
                    String s = ExtensionFiles.readSharedResourceFile("block_" + UserSession.getInstance().currentUserId);
                    if (s != null && !s.isEmpty()) {
                        List list = (List) BaseDao.JsonHelper.d(s, new MapListTypeToken().type);
                        RuleManager.getInstance().getClass();
                    }
                } catch (Exception e) {
                    com.bugsnag.android.m_2.l(new Exception("restore failed url : " + targetTab.url, e));
                }

                if (minimized) {
                    setActiveTab(targetTab);
                } else {
                    listener.openTab(targetTab);
                }
            }

            tabsDatabase.close();
        }

        database.close();
    }

    /**
     * A non-null tab stores its parentId as the current space id and its uuid under
     * Item_Current_Tab_Info, which restoreTab reads back by the key "uuid". A null tab writes an
     * empty map. currentSpaceTab is not changed here.
     */
    public final void setActiveTab(SyncTab tab) {
        this.activeTab = tab;
        if (tab != null) {
            lastTab = tab;
        }
        Database database = DatabaseProvider.getSettingsDatabase();
        ConfigDao configDao = new ConfigDao(database);
        if (tab != null) {
            configDao.database.execute("UPDATE config SET text_value = ? WHERE user_id = ? AND name = ?;",
                    new Object[]{tab.parentId, UserSession.getInstance().currentUserId, "Item_Current_Space_Id"});
            configDao.setMap(UserSession.getInstance().currentUserId, "Item_Current_Tab_Info", BundleUtil.mapOf(tab.uuid, "uuid"));
        } else {
            configDao.setMap(UserSession.getInstance().currentUserId, "Item_Current_Tab_Info", new HashMap());
        }
        database.close();
    }

    /**
     * tab must be non-null, since its uuid is written to the config row right after caching.
     */
    public final void setCurrentSpaceTab(SyncTab tab) {
        this.currentSpaceTab = tab;
        Database database = DatabaseProvider.getSettingsDatabase();
        ConfigDao configDao = new ConfigDao(database);
        configDao.database.execute("UPDATE config SET text_value = ? WHERE user_id = ? AND name = ?;",
                new Object[]{tab.uuid, UserSession.getInstance().currentUserId, "Item_Current_Space_Id"});
        database.close();
    }
}
