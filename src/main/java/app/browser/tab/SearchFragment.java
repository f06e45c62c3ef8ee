/*
 * Search sheet page with a query field, a row of search engines and a suggestion list fed by a
 * remote engine and by local tabs, bookmarks and history. initViews registers the event handlers
 * and input listeners and then runs onBeforeTransition. On its first call, that method loads the
 * user's engines, picks the selected one, attaches the engine adapter and builds the suggestion
 * panel. onAfterTransition either prefills the active tab's URL or loads suggestions. Submissions
 * reach openSearchUrl, which completes the scheme, points the active tab at the URL and starts
 * BrowserActivity.
 */
package app.browser.tab;

import com.zennodor.stay.R;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennodor.stay.ui.BrowserActivity;
import com.zennodor.stay.ui.widget.VariantModeEditText;
import com.zennodor.stay.util.Event;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import request.ExtensionRequest;
import databinding.FragmentSearchBinding;
import tasks.DelayedRunnable;
import androidx.viewbinding.ViewBinding;
import app.action.HttpClients;
import app.action.StringMapToken;
import app.action.TabManager;
import app.bookmarks.Bookmark;
import app.bookmarks.BookmarkDao;
import app.bookmarks.HistoryDao;
import app.bookmarks.HistoryEntry;
import app.bookmarks.SyncTab;
import app.bookmarks.TabDao2;
import app.browser.tab2.SuggestionList;
import app.browser.tab2.SuggestionView;
import app.callback.DispatchingCallback;
import app.click.DispatchingTouchListener;
import app.click.SearchTextWatcher;
import app.download.AppDatabase;
import app.settings.SettingsDatabase;
import app.lifecycle.ActivityStackTracker;
import app.settings.ConfigDao;
import app.settings.SearchEngine;
import app.settings.SearchEngineDao;
import app.sheet.VariantSheetPage;
import app.web.BlockPageConfig;
import app.web.EventBus;
import app.web.UrlValidator;
import app.web.ViewUtils;
import account.user.UserSession;
import text.StringUtils;
import util.BundleUtil;
import app.storage.DatabaseProvider;
import http.HttpClient;
import httpcall.HttpCall;
import http.RequestBuilder;
import checks.NullChecks;
import network.SuggestionCallback;

public class SearchFragment extends VariantSheetPage<FragmentSearchBinding> {
    /**
     * Rebuilds the suggestion list for text: it clears the list, asks the selected engine for
     * remote suggestions, then adds a header plus local tab, bookmark and history rows for each
     * source the user enabled. Local rows need non-empty text, so an empty text gets only the
     * header.
     */
    public final void loadSuggestions(String text) {
        SearchEngine searchEngine = this.searchEngine;
        // An empty query starts a new session id, so the next remote request is registered under a
        // fresh key in the response cache.
        if (text.isEmpty()) {
            this.sessionId = UUID.randomUUID().toString();
        }
        SuggestionView suggestionView = this.suggestionView;
        if (suggestionView == null) {
            return;
        }
        String str = this.sessionId;
        if (suggestionView.getContext() == null) {
            return;
        }
        // The source flags are read from the settings store once per SuggestionView and cached in
        // its items map; a missing or null key counts as disabled. loaded means tabs, refreshing
        // means bookmarks and dirty means history.
        if (suggestionView.items == null) {
            SettingsDatabase appDatabase = DatabaseProvider.openSettingsDatabase();
            String obj = UserSession.getInstance().currentUserId;
            ConfigDao configDao = new ConfigDao(appDatabase);
            suggestionView.items = configDao.getMap(obj, "Item_Search_Suggestions");
            suggestionView.loaded = suggestionView.items.get("tab") != null && (Boolean) suggestionView.items.get("tab");
            suggestionView.refreshing = suggestionView.items.get("bookmark") != null && (Boolean) suggestionView.items.get("bookmark");
            suggestionView.dirty = suggestionView.items.get("history") != null && (Boolean) suggestionView.items.get("history");
            appDatabase.close();
        }
        // Cleared first. When no local source is enabled, this method posts no refresh of its own.
        suggestionView.adapter.items.clear();
        // Remote suggestions from the selected engine, delivered through the session's callback
        if (searchEngine != null && !searchEngine.url.isEmpty() && !text.isEmpty()) {
            final DispatchingCallback dispatchingCallback = new DispatchingCallback(suggestionView, 8, searchEngine);
            NullChecks.checkParameter(str, "sessionId");
            // The callback is stored under the session id before the request is queued, replacing
            // any callback already held for that session.
            final ConcurrentHashMap concurrentHashMap = HttpClients.responseCache;
            concurrentHashMap.put(str, dispatchingCallback);
            try {
                RequestBuilder requestBuilder = new RequestBuilder(11);
                // Every %s in the engine's suggestion template becomes the Uri-encoded text. With
                // a template ending in q=%s and the text "a b", the URL ends in q=a%20b.
                String replace = searchEngine.url.replace("%s", Uri.encode(text));
                NullChecks.checkExpression(replace, "suggestionUrl(...)");
                requestBuilder.url(replace);
                // Custom headers are a JSON object of string pairs. A blank string adds none, and
                // malformed JSON throws into the catch below.
                if (searchEngine.headers != null && !StringUtils.isBlank(searchEngine.headers)) {
                    Gson gson = new GsonBuilder().create();
                    String str3 = searchEngine.headers;
                    Type type = new StringMapToken().type;
                    NullChecks.checkNotNull(type);
                    Object c10 = gson.fromJson(str3, type);
                    NullChecks.checkExpression(c10, "fromJson(...)");
                    for (Map.Entry entry : (Set<Map.Entry>) ((Map) c10).entrySet()) {
                        requestBuilder.addHeader((String) entry.getKey(), (String) entry.getValue());
                    }
                }
                http.ExtensionRequest request = requestBuilder.build();
                HttpClient httpClient = HttpClients.client;
                httpClient.getClass();
                final HttpCall httpCall = new HttpCall(httpClient, request);
                final SearchEngine searchEngine2 = searchEngine;
                final String str4 = text;
                httpCall.enqueue(new SuggestionCallback(str, dispatchingCallback, searchEngine2, str4));
            } catch (Exception unused) {
                // When building or queuing fails, the callback is called with null and dropped,
                // but only if the cache still holds this same callback for the session. A newer
                // request's callback is left untouched.
                if (NullChecks.areEqual(concurrentHashMap.get(str), dispatchingCallback)) {
                    dispatchingCallback.invoke(null);
                    concurrentHashMap.remove(str);
                }
            }
        }
        if (suggestionView.loaded || suggestionView.refreshing || suggestionView.dirty) {
            // The header label lists the enabled sources in tab, bookmark and history order, with
            // " &" added before each name after the first.
            String str5 = "";
            if (suggestionView.loaded) {
                str5 = suggestionView.getString(R.string.suggest_tabs);
            }
            if (suggestionView.refreshing) {
                str5 = io.zensatix.m3u8.model.a_2.l(str5).append(str5.isEmpty() ? "" : " &").append(suggestionView.getString(R.string.suggest_bookmarks)).toString();
            }
            if (suggestionView.dirty) {
                str5 = io.zensatix.m3u8.model.a_2.l(str5).append(str5.isEmpty() ? "" : " &").append(suggestionView.getString(R.string.suggest_history)).toString();
            }
            SuggestionList suggestionList = suggestionView.adapter;
            synchronized (suggestionList.items) {
                // The adapter's single header object is reused: its label is overwritten and it is
                // added as the first row of the cleared list, under the list's own lock as in each
                // block below.
                PageState searchItem = suggestionList.header;
                searchItem.label = str5;
                suggestionList.items.add(searchItem);
            }
            // Local lookups run only for non-empty text. They share one tab database connection,
            // which is closed after the history lookup.
            if (!text.isEmpty()) {
                AppDatabase appDatabase2 = DatabaseProvider.tabDb();
                if (suggestionView.loaded) {
                    String obj2 = UserSession.getInstance().currentUserId;
                    TabDao2 tabDao2 = new TabDao2(appDatabase2);
                    ArrayList searchTabs = (ArrayList) tabDao2.searchTabs(obj2, text);
                    if (searchTabs.size() > 0) {
                        SuggestionList suggestionList2 = suggestionView.adapter;
                        synchronized (suggestionList2.items) {
                            ArrayList arrayList = new ArrayList();
                            Iterator it = searchTabs.iterator();
                            while (it.hasNext()) {
                                SyncTab syncTab = (SyncTab) it.next();
                                PageState searchItem2 = new PageState();
                                searchItem2.label = null;
                                // Row code 101 marks an open tab held in pageData;
                                // SearchEventHandler activates that tab when the row is clicked.
                                searchItem2.index = 101;
                                searchItem2.pageData = syncTab;
                                searchItem2.tabData = null;
                                searchItem2.menuData = null;
                                arrayList.add(searchItem2);
                            }
                            suggestionList2.items.addAll(arrayList);
                        }
                    }
                }
                if (suggestionView.refreshing) {
                    BookmarkDao bookmarkDao = new BookmarkDao(appDatabase2);
                    String obj3 = UserSession.getInstance().currentUserId;
                    ArrayList arrayList2 = new ArrayList();
                    if (text.isEmpty()) {
                        Iterator it2 = ((ArrayList) appDatabase2.query("SELECT * FROM bookmarks WHERE user_id = ? AND type = 0 ORDER BY update_time desc limit 5;", new Object[]{obj3})).iterator();
                        while (it2.hasNext()) {
                            arrayList2.add(BookmarkDao.fromMap((Map) it2.next()));
                        }
                    } else {
                        // Matches the text anywhere in title or URL and keeps the newest five. A %
                        // or _ typed by the user acts as a LIKE wildcard.
                        Iterator it3 = ((ArrayList) appDatabase2.query("SELECT * FROM bookmarks WHERE user_id = ? AND type = 0 AND (title like ? OR url like ?) ORDER BY update_time desc limit 5;", new Object[]{obj3, ("%" + text + "%"), ("%" + text + "%")})).iterator();
                        while (it3.hasNext()) {
                            arrayList2.add(BookmarkDao.fromMap((Map) it3.next()));
                        }
                    }
                    if (arrayList2.size() > 0) {
                        SuggestionList suggestionList3 = suggestionView.adapter;
                        synchronized (suggestionList3.items) {
                            ArrayList arrayList3 = new ArrayList();
                            Iterator it4 = arrayList2.iterator();
                            while (it4.hasNext()) {
                                Bookmark bookmark = (Bookmark) it4.next();
                                PageState searchItem3 = new PageState();
                                searchItem3.label = null;
                                // Row code 102 carries the bookmark in tabData, and
                                // SearchEventHandler opens its url.
                                searchItem3.index = 102;
                                searchItem3.pageData = null;
                                searchItem3.tabData = bookmark;
                                searchItem3.menuData = null;
                                arrayList3.add(searchItem3);
                            }
                            suggestionList3.items.addAll(arrayList3);
                        }
                    }
                }
                if (suggestionView.dirty) {
                    HistoryDao historyDao = new HistoryDao(appDatabase2);
                    String obj4 = UserSession.getInstance().currentUserId;
                    ArrayList searchByUrl = historyDao.searchByUrl(obj4, text);
                    if (searchByUrl.size() > 0) {
                        SuggestionList suggestionList4 = suggestionView.adapter;
                        synchronized (suggestionList4.items) {
                            ArrayList arrayList4 = new ArrayList();
                            Iterator it5 = searchByUrl.iterator();
                            while (it5.hasNext()) {
                                HistoryEntry historyEntry = (HistoryEntry) it5.next();
                                PageState searchItem4 = new PageState();
                                searchItem4.label = null;
                                // Row code 103 carries the history entry in menuData;
                                // SearchEventHandler has no branch for it.
                                searchItem4.index = 103;
                                searchItem4.pageData = null;
                                searchItem4.tabData = null;
                                searchItem4.menuData = historyEntry;
                                arrayList4.add(searchItem4);
                            }
                            suggestionList4.items.addAll(arrayList4);
                        }
                    }
                }
                appDatabase2.close();
            }
            // The refresh is posted through the list's view, so it runs after this method has
            // added every row.
            suggestionList.view.post(suggestionList::refresh);
        }
    }

    /**
     * With an active tab and voice input off, lastText is cleared and the tab's URL is placed in
     * the input fully selected. Typing then replaces the URL, and submitting it unchanged still
     * opens it. Otherwise suggestions load for the current query. The keyboard is shown in both
     * cases.
     */
    @Override

    public final void onAfterTransition() {
        SyncTab syncTab = TabManager.getInstance().activeTab;
        if (!this.voiceEnabled && syncTab != null) {
            this.lastText = "";
            ((FragmentSearchBinding) this.binding).input.removeTextChangedListener(this.textWatcher);
            ((FragmentSearchBinding) this.binding).input.setText(syncTab.url);
            ((FragmentSearchBinding) this.binding).input.setSelection(0, syncTab.url.length());
            ((FragmentSearchBinding) this.binding).input.addTextChangedListener(this.textWatcher);
        } else {
            loadSuggestions(this.query);
        }
        ViewUtils.showKeyboard(((FragmentSearchBinding) this.binding).input);
    }

    /**
     * Builds the page once; the started flag makes every later call return at once.
     */
    @Override
    public final void onBeforeTransition() {
        if (this.started) {
            return;
        }
        this.started = true;
        super.onBeforeTransition();
        this.adapter = new SearchEngineAdapter();
        final Handler handler = new Handler(Looper.getMainLooper());
        // Engines are read from the settings database only while items is null, so the first list
        // loaded is kept.
        if (this.items == null) {
            SettingsDatabase appDatabase = DatabaseProvider.openSettingsDatabase();
            
            // If several engines are flagged selected, the last becomes searchEngine. If none is,
            // searchEngine keeps its value, possibly null, and remote suggestions are skipped.
            for (final SearchEngine item : (List<SearchEngine>)(this.items = (ArrayList)new SearchEngineDao(appDatabase).findAll(UserSession.getInstance().currentUserId))) {
                if (item.selected) {
                    this.searchEngine = item;
                }
            }
            appDatabase.close();
        }
        final SearchEngineAdapter adapter = this.adapter;
        final ArrayList engines = this.items;
        adapter.engines = engines;
        ((FragmentSearchBinding)this.binding).recyclerView.addItemDecoration(new ItemSpacingDecoration());
        ((FragmentSearchBinding)this.binding).recyclerView.setAdapter(this.adapter);
        // Finds the first selected engine, or -1 if none, and always leaves through the return
        // below. Example: with engines A, B and C and C selected, index is 2, so the list scrolls
        // to C, and because C is last a follow-up task runs 200 ms later.
        int j = 0;
        while (true) {
            int index;
            if (j >= engines.size()) {
                index = -1;
            }
            else if (((SearchEngine)engines.get(j)).selected) {
                index = j;
            }
            else {
                ++j;
                continue;
            }
            // Index 0 is already in view, so scrolling happens only for later engines.
            if (index > 0) {
                ((LinearLayoutManager)((FragmentSearchBinding)this.binding).recyclerView.getLayoutManager()).scrollToPositionWithOffset(index, 0);
                if (index == engines.size() - 1) {
                    ((FragmentSearchBinding)this.binding).recyclerView.postDelayed(new DelayedRunnable(26, this), 200L);
                }
            }
            final View container = ((FragmentSearchBinding)this.binding).container;
            (this.suggestionPanel = new ExtensionRequest(1)).root = container;
            this.suggestionPanel.historyDao = new HistoryDao(DatabaseProvider.tabDb());
            (this.suggestionPanel.clearButton = (TextView)container.findViewById(R.id.clear_button)).setOnClickListener((View.OnClickListener)new ClickActionListener(this, 0));
            ((FragmentSearchBinding)this.binding).input.addTextChangedListener(this.textWatcher);
            return;
        }
    }

    @Override
    public final void onPrepareTransition() {
        ViewUtils.hideKeyboard(((FragmentSearchBinding)this.binding).input);
        // Each transition gets a new session id, so remote suggestions are keyed apart from any
        // earlier showing of the page.
        this.sessionId = UUID.randomUUID().toString();
    }

    public final void openSearchUrl(String s) {
        StringBuilder sb = new StringBuilder(s);
        if (Uri.parse(s).getScheme() == null) {
            if (UrlValidator.isHostAddress(s)) {
                sb.insert(0, "http://");
            }
            else {
                sb.insert(0, "https://");
            }
        }
        // Posts an event that sets the bottom margin back to 0 before the page is left.
        EventBus.postDelayed(new Event.StartedMarginBottomChange(BundleUtil.of(0, "margin")), 0L);
        final Intent intent = new Intent(this.requireContext(), BrowserActivity.class);
        // 65536 is Intent.FLAG_ACTIVITY_NO_ANIMATION, so the browser appears without a transition.
        intent.setFlags(65536);
        // From inside BrowserActivity, the search is tagged as a searcher action and the current
        // active tab is reused.
        if (ActivityStackTracker.instance.getCurrentActivity() instanceof BrowserActivity) {
            intent.putExtra("ST_ACTION_TYPE", "searcher");
        }
        else {
            // Look for a browser activity further down the stack
            final ActivityStackTracker instance2 = ActivityStackTracker.instance;
            AbstractCollection stack = instance2.activityStack;
            Activity activity = null;
            if (stack != null && !stack.isEmpty()) {
                try {
                    final Iterator iterator = instance2.activityStack.iterator();
                    while (iterator.hasNext()) {
                        Activity candidate = (Activity) iterator.next();
                        if (candidate.getClass().equals(BrowserActivity.class)) {
                            activity = candidate;
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A browser further down the stack gets a fresh tab. The current active tab is kept in
            // pendingRecord, query is cleared and the active tab is unset, so the code below
            // creates a new tab instead of reloading the old one.
            if (activity != null) {
                this.pendingRecord = TabManager.getInstance().activeTab;
                this.query = "";
                TabManager.getInstance().setActiveTab(null);
                intent.putExtra("ST_ACTION_TYPE", "searcher");
            }
        }
        // With no active tab, a new tab is created for the URL; otherwise the active tab loads it
        // in place.
        if (TabManager.getInstance().activeTab == null) {
            TabManager.getInstance().setActiveTab(TabManager.createTab(sb.toString(), null, null));
        }
        else {
            TabManager.getInstance().activeTab.load(sb.toString());
        }
        this.startActivity(intent);
        // Inside a browser this page is popped from its stack. From anywhere else showHidden is
        // set, and the hosting activity finishes with no exit animation.
        if (ActivityStackTracker.instance.getCurrentActivity() instanceof BrowserActivity) {
            if (this.getStack() != null) {
                this.getStack().pop(null);
            }
        }
        else {
            BlockPageConfig.showHidden = Boolean.TRUE;
            this.requireActivity().finish();
            this.requireActivity().overridePendingTransition(0, 0);
        }
    }
    /**
     * Target of loadSuggestions, which does nothing while this is null or has no context.
     */
    public SuggestionView suggestionView;
    /**
     * Registers handlers for engine changes (kind 0) and suggestion clicks (kind 1), then sets up
     * the text watcher, the input's touch and editor-action listeners and the action button. The
     * watcher must exist before onBeforeTransition runs, because that method attaches it to the
     * input.
     */
    @Override
    public final void initViews() {
        super.initViews();
        EventBus.emitEvent(Event.SearchEngineDidChange.class.getSimpleName(), this, new SearchEventHandler(this, 0));
        EventBus.emitEvent(Event.SearchItemDidClick.getName(), this, new SearchEventHandler(this, 1));
        this.textWatcher = new SearchTextWatcher(1, this);
        ((FragmentSearchBinding)this.binding).input.setOnTouchListener(new DispatchingTouchListener(1, this));
        ((FragmentSearchBinding)this.binding).input.setOnEditorActionListener(new EditorActionHandler(0, this));
        ((FragmentSearchBinding)this.binding).actionButton.setOnClickListener((View.OnClickListener)new ClickActionListener(this, 1));
        this.onBeforeTransition();
    }

    /**
     * Inflates fragment_search and checks each required child. i always holds the id being
     * checked, so the exception names the first missing view. The clear button is only checked
     * here; onBeforeTransition looks it up again from the container.
     */
    @Override
    public final ViewBinding createBinding(ViewGroup root) {
        View inflate = getLayoutInflater().inflate(R.layout.fragment_search, root, false);
        int i = R.id.search_container;
        LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.search_container);
        if (container != null) {
            i = R.id.query_input;
            VariantModeEditText input = (VariantModeEditText) ViewBindings.findChildViewById(inflate, R.id.query_input);
            if (input != null) {
                i = R.id.action_button;
                ImageView actionButton = (ImageView) ViewBindings.findChildViewById(inflate, R.id.action_button);
                if (actionButton != null) {
                    i = R.id.search_results;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.search_results);
                    if (recyclerView != null) {
                        i = R.id.clear_button;
                        if ((TextView) ViewBindings.findChildViewById(inflate, R.id.clear_button) != null) {
                            return new FragmentSearchBinding((LinearLayout) inflate, container, input, actionButton, recyclerView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Fixed sheet height of 90 dp for this page.
     */
    @Override
    public final int getHeightDp() {
        return 90;
    }

    /**
     * Current query, used by onAfterTransition and the engine-change handler. It is set from a
     * chosen suggestion and cleared when the search hands off to a browser lower in the stack.
     */
    public String query = "";
    /**
     * Text of the last submission; EditorActionHandler ignores a submit with the same text.
     */
    public String lastText = "";

    /**
     * When true, onAfterTransition skips prefilling the active tab's URL and loads suggestions
     * instead.
     */
    public boolean voiceEnabled = false;

    /**
     * Key of this page's callback in the shared response cache. It is renewed on an empty query
     * and before each transition.
     */
    public String sessionId = UUID.randomUUID().toString();
    public boolean started;
    /**
     * Engine used for search URLs and remote suggestions; it stays null until a selected engine is
     * found.
     */
    public SearchEngine searchEngine;
    /**
     * Search engines for the current user, loaded once and rescanned by SearchEventHandler when
     * the selection changes.
     */
    public ArrayList items;
    public SearchEngineAdapter adapter;

    public SearchTextWatcher textWatcher;

    /**
     * The active tab, saved just before openSearchUrl unsets it for a browser lower in the stack.
     */
    public SyncTab pendingRecord;

    /**
     * Holds the highlighted suggestion, which EditorActionHandler prefers over typed text.
     */
    public ExtensionRequest suggestionPanel;
    public Boolean searchEnabled;

    public final Handler handler = new Handler();

    public DelayedRunnable pendingTask;
}
