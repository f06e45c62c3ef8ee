/*
 * Describes one search engine entry as stored in search_engines. A fresh object starts with a
 * random upper-case uuid, empty strings and active set to true.
 */
package app.settings;

import com.zennodor.stay.MyApp;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.web.ViewUtils;
import util.BundleUtil;
import java.util.Map;

public final class SearchEngine {
    public String uuid = UUID.randomUUID().toString().toUpperCase();
    public List shortcutsJson = new ArrayList();
    public String title = "";
    public String iconUrl = "";
    public String url = "";
    public boolean active = true;
    public String searchUrl = "";
    public String regex = "";
    public String headers = "";
    public int pos;
    public String userId;
    public boolean selected;

    public final String buildSearchUrl(String query) {
        MyApp app = MyApp.instance;
        java.util.Map eventParams = BundleUtil.of(ViewUtils.extractHost(this.searchUrl), "url");
        T7.h_2.e(app, "context");
        MobclickAgent.onEventObject(app, "search_link", eventParams);
        return this.searchUrl.replace("%s", query);
    }
}
