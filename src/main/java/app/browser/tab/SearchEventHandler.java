/*
 * Event-bus callback for the search page, with kind choosing between two events. Kind 0 reacts to
 * a search-engine change by adopting the selected engine from the page's list and reloading
 * suggestions for the current query. Any other kind opens the suggestion row carried in the
 * event's "searchItem" entry.
 */
package app.browser.tab;

import android.net.Uri;

import app.action.TabManager;
import app.settings.SearchEngine;
import app.web.UrlValidator;
import app.web.ViewUtils;

import com.zennodor.stay.util.Event;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class SearchEventHandler implements Function1 {
    public final int kind;
    public final SearchFragment owner;

    public SearchEventHandler(SearchFragment searchFragment, int i) {
        this.kind = i;
        this.owner = searchFragment;
    }
    @Override
    public final Object invoke(Object obj) {
        Event event = (Event) obj;
        int i = this.kind;
        SearchFragment searchFragment = this.owner;
        switch (i) {
            case 0:
                // The loop has no break, so if several engines are flagged selected the last one
                // wins. If none is flagged, the previous engine stays.
                for (SearchEngine engine : (ArrayList<SearchEngine>) searchFragment.items) {
                    if (engine.selected) {
                        searchFragment.searchEngine = engine;
                    }
                }
                searchFragment.suggestionPanel.reset();
                searchFragment.loadSuggestions(searchFragment.query);
                return null;

            default:
                searchFragment.getClass();
                Object obj2 = event.getUserInfo().get("searchItem");
                if (obj2 != null) {
                    PageState searchItem = (PageState) obj2;
                    int i2 = searchItem.index;
                    // Row codes match those set in SearchFragment.loadSuggestions: 101 is a tab
                    // and 102 a bookmark. Codes 12 to 99 carry text in label. History rows (103)
                    // and every other code are ignored here.
                    if (i2 > 11 && i2 < 100) {
                        String str = searchItem.label;
                        if (ViewUtils.looksLikeUrl(str)) {
                            searchFragment.openSearchUrl(searchItem.label);
                        } else if (UrlValidator.isHostAddress(str)) {
                            searchFragment.openSearchUrl(searchItem.label);
                        } else {
                            String buildSearchUrl = searchFragment.searchEngine.buildSearchUrl(Uri.encode(searchItem.label));
                            searchFragment.openSearchUrl(buildSearchUrl);
                        }
                    } else if (101 == i2) {
                        // The chosen tab becomes active first, so openSearchUrl loads its URL into
                        // that tab unless it hands off to a browser further down the stack.
                        TabManager.getInstance().setActiveTab(searchItem.pageData);
                        searchFragment.openSearchUrl(searchItem.pageData.url);
                    } else if (102 == i2) {
                        searchFragment.openSearchUrl(searchItem.tabData.url);
                    }
                }
                return null;
        }
    }
}
