/*
 * Searches either the user's tabs or bookmarks for a typed keyword and shows the matches in
 * searchList. initViews picks the category from the launching intent, attaches the text watcher
 * and the touch and click listeners, sets the hint for that category, lists both categories in
 * routerList and ends with refreshList(true). refreshList reads the category and keyword fields,
 * queries the content database and replaces the adapter's items. The category must be set before
 * refreshList runs, since a missing category throws. Each refresh opens its own database
 * connection and closes it after the list is filled.
 */
package com.zennodor.stay.ui;

import app.cues.ThreadFactoryCounter;

import bindings.SearchBinding;

import app.handler.CallbackHandler;

import app.util.PathUtils;

import collections.ArrayUtils;
import collections.CollectionUtils;
import kotlin.collections.EmptyList;

import app.view.ViewHelper;


import app.bookmarks.BookmarkDao;
import app.bookmarks.SyncTab;
import app.bookmarks.TabDao2;
import app.bookmarks.TempTabDao;

import app.click.DispatchClickListener;
import app.click.DispatchingTouchListener;
import app.click.ItemAdapter;
import app.click.SearchCategory;
import app.click.SearchTextWatcher;
import app.click.CategorySearchThemeSubscriber;
import app.click.CategorySearchUpdateSubscriber;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.a0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.tabs2.BaseActivity;

import text.StringUtils;

import coroutines.CoroutineScopeKt;

import com.zennodor.stay.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.bookmarks2.BookmarkAdapter;
import app.bookmarks2.TabsAdapter;

import app.adapter.BaseListAdapter;

import account.user.UserSession;

import app.storage.DatabaseProvider;

import db.Database;

import kotlin.NoWhenBranchMatchedException;


import androidx.viewbinding.ViewBinding;

import app.web.ViewUtils;

public final class CategorySearchActivity extends BaseActivity {
    public static final int $stable = 0;
    public static final int DEFAULT_FLAG = 0;
    /**
     * Bookmark results adapter; only refreshList(true) creates it, and only while the category has
     * ordinal 1, so it stays null under the tab category.
     */
    public BookmarkAdapter bookmarkAdapter;
    public SearchCategory category;
    /**
     * Main-looper handler, final and set once in the constructor, so it exists before initViews or
     * any refresh runs.
     */
    public final Handler handler;
    /** The search posted by the text watcher (SearchTextWatcher kind 0), 100 ms after the last edit. */
    public tasks.DelayedRunnable resultAdapter;
    /**
     * Current search text; refreshList treats null or blank as no search and shows no matches.
     * initViews never sets it.
     */
    public String keyword;
    public SearchTextWatcher textWatcher;
    public TabsAdapter tabsAdapter;
    public CallbackHandler callbackHandler;

    public CategorySearchActivity() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        this.handler = mainHandler;
    }

    /**
     * Fills the list for the current category. With reset true a fresh adapter replaces the old
     * one on searchList; with reset false the attached adapter is reused, and if none exists yet
     * nothing is shown, though the database is still opened and closed. Ordinal 0 is tab search,
     * ordinal 1 is bookmark search, and any other ordinal throws NoWhenBranchMatchedException.
     */
    public final void refreshList(boolean reset) {
        Database database = DatabaseProvider.openContentDatabase();
        SearchCategory searchCategory = this.category;
        if (searchCategory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("category");
            throw null;
        }
        int ordinal = searchCategory.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            // Only a reset builds a new adapter; calls with reset false keep the attached one and
            // just swap its items.
            if (reset) {
                this.bookmarkAdapter = new BookmarkAdapter(null, this, "");
                ((SearchBinding) getBinding()).searchList.setAdapter(this.bookmarkAdapter);
            }
            BookmarkAdapter adapter = this.bookmarkAdapter;
            if (adapter != null) {
                String currentKeyword = this.keyword;
                ArrayList results;
                // A null or blank keyword skips the query; results stays an empty list, which
                // clears earlier matches.
                if (currentKeyword != null && !StringUtils.isBlank(currentKeyword)) {
                    new BookmarkDao(database);
                    String userId = UserSession.getInstance().userId;
                    String query = this.keyword;
                    results = new ArrayList<>();
                    if (query.isEmpty()) {
                        for (Map row : (ArrayList<Map>) database.query("SELECT * FROM bookmarks WHERE user_id = ? AND type = 0 ORDER BY update_time desc;",
                                new Object[]{userId})) {
                            results.add(BookmarkDao.fromMap(row));
                        }
                    } else {
                        // Matches type 0 bookmarks of the current user whose title or url contains
                        // the keyword, newest update_time first; the LIKE patterns put % on both
                        // sides, so the keyword news matches a title such as Daily news today.
                        for (Map row : (ArrayList<Map>) database.query("SELECT * FROM bookmarks WHERE user_id = ? AND type = 0 AND (title like ? OR url like ?) ORDER BY update_time desc;",
                                new Object[]{userId, PathUtils.concat("%", query, "%"), PathUtils.concat("%", query, "%")})) {
                            results.add(BookmarkDao.fromMap(row));
                        }
                    }
                } else {
                    results = new ArrayList<>();
                }
                // bookmarks keeps only the matches, while the shown items are the adapter's
                // folders followed by those matches, so with no match the list still shows the
                // folders.
                adapter.bookmarks = results;
                adapter.setItems(CollectionUtils.plus(adapter.folders, results));
            }
        } else {
            if (reset) {
                this.tabsAdapter = new TabsAdapter(this, null);
                ((SearchBinding) getBinding()).searchList.setAdapter(this.tabsAdapter);
            }
            BaseListAdapter adapter = this.tabsAdapter;
            if (adapter != null) {
                String currentKeyword = this.keyword;
                List results;
                if (currentKeyword != null && !StringUtils.isBlank(currentKeyword)) {
                    // Synced tab matches come first, then up to five temporary tabs from tmp_tabs
                    // that match title or url the same way, newest first.
                    results = new TabDao2(database).searchTabs(UserSession.getInstance().userId, this.keyword);
                    new TempTabDao(database);
                    String userId = UserSession.getInstance().userId;
                    String query = this.keyword;
                    ArrayList tempTabs = new ArrayList<>();
                    if (!query.isEmpty()) {
                        for (Map row : (ArrayList<Map>) database.query("SELECT * FROM tmp_tabs WHERE user_id = ? AND (title like ? OR url like ?) ORDER BY update_time desc limit 5;",
                                new Object[]{userId, PathUtils.concat("%", query, "%"), PathUtils.concat("%", query, "%")})) {
                            SyncTab syncTab = TabDao2.toTab(row);
                            syncTab.isDirty = true;
                            tempTabs.add(syncTab);
                        }
                    }
                    ((ArrayList) results).addAll(tempTabs);
                } else {
                    // A blank keyword shows the shared empty list instead of building a new one.
                    results = EmptyList.INSTANCE;
                }
                adapter.setItems(results);
            }
        }
        // The connection opened at the top is closed here on every path that returns normally.
        database.close();
    }

    /**
     * Runs setup in a fixed order: insets, coroutines, category, text watcher, hint, lists and
     * focus, and last refreshList(true), which needs category already set.
     */
    @Override
    public final void initViews() {
        SearchBinding binding = (SearchBinding) getBinding();
        ViewHelper.setOnApplyWindowInsetsListener(binding.root, new ThreadFactoryCounter(18));
        CoroutineScopeKt.launch(a0_2.f(this), null, new CategorySearchThemeSubscriber(this, null, this), 3);
        CoroutineScopeKt.launch(a0_2.f(this), null, new CategorySearchUpdateSubscriber(this, null, this), 3);
        Map map = SearchCategory.byIndex;
        Intent intent = getIntent();
        // The category comes from the CATEGORY extra, or index 0 when there is no intent or no
        // extra; an index missing from byIndex leaves category null, and the check below then
        // throws.
        this.category = (SearchCategory) map.get(intent != null ? intent.getIntExtra("CATEGORY", 0) : 0);
        this.textWatcher = new SearchTextWatcher(0, this);
        ((SearchBinding) getBinding()).editView.setOnTouchListener(new DispatchingTouchListener(0, this));
        EditText editText = ((SearchBinding) getBinding()).editView;
        SearchTextWatcher textWatcher = this.textWatcher;
        if (textWatcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textWatcher");
            throw null;
        }
        editText.addTextChangedListener(textWatcher);
        EditText hintView = ((SearchBinding) getBinding()).editView;
        SearchCategory searchCategory = this.category;
        if (searchCategory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("category");
            throw null;
        }
        int ordinal = searchCategory.ordinal();
        // The tab hint is the default for ordinal 0; ordinal 1 switches to the bookmark hint, and
        // other ordinals throw as in refreshList.
        int hintId = R.string.tab_search_hint;
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            hintId = R.string.bookmark_search_hint;
        }
        hintView.setHint(getString(hintId));
        RecyclerView searchList = ((SearchBinding) getBinding()).searchList;
        SearchBinding searchBinding = (SearchBinding) getBinding();
        ViewUtils.applyInsets(this, searchList, searchBinding.root, null, 44);
        ((SearchBinding) getBinding()).left.setOnClickListener(new DispatchClickListener(0, this));
        ((SearchBinding) getBinding()).routerList.setAdapter(new ItemAdapter(this, ArrayUtils.asList(new SearchCategory[]{SearchCategory.SPACE, SearchCategory.BOOKMARK}), new CallbackHandler(6, this), 0));
        // Input focus goes to the search field before the first refresh.
        ViewUtils.requestInputFocus(((SearchBinding) getBinding()).editView);
        // First fill: builds and attaches the adapter for the chosen category; with keyword still
        // null the tab list starts empty and the bookmark list shows only the adapter's folders.
        refreshList(true);
    }

    /**
     * Looks up edit_view, left, router_list and search_list in that order under the inflated root.
     * missingId is advanced before each lookup, so the exception names the first view not found.
     * The root must be a LinearLayout for the binding to be built.
     */
    @Override
    public final ViewBinding inflateBinding() {
        View viewInflate = getLayoutInflater().inflate(R.layout.activity_search, null, false);
        int missingId = R.id.edit_view;
        EditText editText = (EditText) android.support.v4.media.session.b_2.n(viewInflate, R.id.edit_view);
        if (editText != null) {
            missingId = R.id.left;
            ImageView imageView = (ImageView) android.support.v4.media.session.b_2.n(viewInflate, R.id.left);
            if (imageView != null) {
                missingId = R.id.router_list;
                RecyclerView recyclerView = (RecyclerView) android.support.v4.media.session.b_2.n(viewInflate, R.id.router_list);
                if (recyclerView != null) {
                    missingId = R.id.search_list;
                    RecyclerView recyclerView2 = (RecyclerView) android.support.v4.media.session.b_2.n(viewInflate, R.id.search_list);
                    if (recyclerView2 != null) {
                        return new SearchBinding((LinearLayout) viewInflate, editText, imageView, recyclerView, recyclerView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
    }
}
