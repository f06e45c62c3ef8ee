/*
 * Hosts the main screen: a ViewPager2 of pages with swiping turned off, a TabBarFragment in
 * bottom_tabs, and routing of launch and new intents. initViews first handles policy acceptance
 * and guest login, then builds the pager and the tab bar and starts the coroutines. For launches
 * that are neither VIEW nor SEND it prunes old temporary tabs and restores or clears the active
 * tab, and every launch intent then goes to handleIntent. onNewIntent sends later intents through
 * the same handleIntent. onResume relies on starter, which initViews sets, to keep the tab bar
 * selection matched to the pager's current page.
 */
package com.zennodor.stay.ui;

import bindings.MainBinding;

import app.callbacks.DownloadEventHandler;
import app.callbacks.ErrorLoggingLambda;

import collections.EmptyMap;
import collections.MapUtils;

import app.data.apps.AppEntity;
import app.data.apps.AppPresenter;

import app.action.TabManager;

import app.settings.ConfigDao;

import app.bookmarks.Bookmark;
import app.bookmarks.BookmarkDao;
import app.bookmarks.TempTabDao;

import app.click.MainActivityTask;
import app.click.IntentHandler;
import app.click.MainAppBecomeActiveSubscriber;
import app.click.MainTabChangeSubscriber;
import app.click.MainThemeChangeSubscriber;
import app.click.MainPagerAdapter;

import app.handler.CallbackHandler;

import kotlin.jvm.internal.Intrinsics;

import app.tabs.TabBarFragment;

import android.content.Intent;
import app.download.MediaType;
import kotlin.coroutines.Continuation;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.a0_2;
import androidx.viewpager2.widget.ViewPager2;

import app.tabs2.BaseActivity;

import coroutines.CoroutineScopeKt;

import com.zennodor.stay.R;
import com.zennodor.stay.ui.module.account.SubscribeActivity;
import com.zennodor.stay.ui.module.home.HomeAppActivity;
import com.zennodor.stay.util.Event;

import db.Database;

import miniprogram.MiniProgramLauncher;

import membership.HandoffStates;

import api.ApiClient;

import kotlin.Pair;

import account.user.UserSession;

import app.storage.DatabaseProvider;

import androidx.viewbinding.ViewBinding;

import app.web.BlockPageConfig;
import app.web.EventBus;
import app.web.ViewUtils;

public final class MainActivity extends BaseActivity {
    public static final int $stable = 0;
    public static final int DEFAULT_FLAG = 0;
    /**
     * Set in initViews before it is attached to mainPager.
     */
    public MainPagerAdapter pagerAdapter;
    /**
     * Bottom tab bar fragment; onResume throws if initViews has not assigned it.
     */
    public TabBarFragment starter;

    @Override
    public final void initViews() {
        // POLICY_ACCEPT in the private APP preferences gates this step: only after acceptance does
        // the app-active coroutine start and a guest session get created; before acceptance a
        // MainActivityTask of kind 0 is posted 200 ms later instead.
        if (getSharedPreferences("APP", 0).getBoolean("POLICY_ACCEPT", false)) {
            CoroutineScopeKt.launch(a0_2.f(this), null, (scope, c) -> new MainAppBecomeActiveSubscriber(this, this).invoke((Continuation) c), 3);
            // A guest login is followed by a UserDidLogin event, so subscribers to that event see
            // the new session.
            if (!UserSession.getInstance().isLoggedIn()) {
                UserSession.getInstance().loginAsGuest();
                EventBus.post(Event.UserDidLogin.INSTANCE);
            }
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new MainActivityTask(this, 0), 200L);
        }
        this.pagerAdapter = new MainPagerAdapter(this);
        ViewPager2 viewPager2 = ((MainBinding) getBinding()).mainPager;
        MainPagerAdapter mainPagerAdapter = this.pagerAdapter;
        if (mainPagerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
            throw null;
        }
        viewPager2.setAdapter(mainPagerAdapter);
        ((MainBinding) getBinding()).mainPager.setOffscreenPageLimit(-1);
        ((MainBinding) getBinding()).mainPager.setUserInputEnabled(false);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(supportFragmentManager);
        // The new TabBarFragment is kept in starter as it is placed in bottom_tabs, so onResume
        // can reach it.
        transaction.i(R.id.bottom_tabs, this.starter = new TabBarFragment());
        transaction.d(false);
        CoroutineScopeKt.launch(a0_2.f(this), null, (scope, c) -> new MainTabChangeSubscriber(this, this).invoke((Continuation) c), 3);
        CoroutineScopeKt.launch(a0_2.f(this), null, (scope, c) -> new MainThemeChangeSubscriber(this, this).invoke((Continuation) c), 3);
        // Only a plan equal to HandoffStates.ACTIVE triggers the /point/get request, sent with
        // empty parameters.
        if (Intrinsics.areEqual(UserSession.getInstance().plan, HandoffStates.ACTIVE)) {
            ApiClient.request("/point/get", EmptyMap.INSTANCE, new DownloadEventHandler(5), new ErrorLoggingLambda(6), 4);
        }
        Intent intent = getIntent();
        // Cleanup and tab restore run only for ordinary launches; VIEW and SEND intents go
        // straight to handleIntent.
        if (!Intrinsics.areEqual(intent != null ? intent.getAction() : null, "android.intent.action.VIEW")) {
            Intent intent2 = getIntent();
            if (!Intrinsics.areEqual(intent2 != null ? intent2.getAction() : null, "android.intent.action.SEND")) {
                Database settingsDatabase = DatabaseProvider.openSettingsDatabase();
                TabManager tabManager = TabManager.getInstance();
                int clearSetting = new ConfigDao(settingsDatabase).getInt(UserSession.getInstance().userId, "Item_Auto_Clear_Temp_Type");
                // 1: never, 2: after a day, 3: after a week, 4: after thirty days
                int clearType;
                // Setting values shift up by one: 1 becomes 2 (a day), 2 becomes 3 (a week) and 3
                // becomes 4 (thirty days); anything else, including 0, becomes 1 and deletes
                // nothing.
                if (clearSetting != 1) {
                    if (clearSetting != 2) {
                        if (clearSetting != 3) {
                            clearType = 1;
                        } else {
                            clearType = 4;
                        }
                    } else {
                        clearType = 3;
                    }
                } else {
                    clearType = 2;
                }
                Database contentDatabase = DatabaseProvider.openContentDatabase();
                new TempTabDao(contentDatabase);
                // Rows older than the window are deleted, with now taken in milliseconds as
                // strftime('%s','now') * 1000; the windows are 86400000 ms (24 h), 604800000 ms (7
                // days) and 2592000000 ms (30 days).
                if (clearType == 2) {
                    contentDatabase.execute("DELETE FROM tmp_tabs WHERE user_id = ? AND update_time < (strftime('%s', 'now') * 1000 - 86400000);",
                            new Object[]{UserSession.getInstance().userId});
                } else if (clearType == 3) {
                    contentDatabase.execute("DELETE FROM tmp_tabs WHERE user_id = ? AND update_time < (strftime('%s', 'now') * 1000 - 604800000);",
                            new Object[]{UserSession.getInstance().userId});
                } else if (clearType == 4) {
                    contentDatabase.execute("DELETE FROM tmp_tabs WHERE user_id = ? AND update_time < (strftime('%s', 'now') * 1000 - 2592000000);",
                            new Object[]{UserSession.getInstance().userId});
                }
                contentDatabase.close();
                // Restoring unclosed tabs is posted to the main looper as a MainActivityTask of
                // kind 1; otherwise the active tab is cleared. The settings database stays open
                // across both config reads and is closed after them.
                if (new ConfigDao(settingsDatabase).getBoolean(UserSession.getInstance().userId, "Item_Restore_Unclosed_Tab")) {
                    new Handler(Looper.getMainLooper()).post(new MainActivityTask(this, 1));
                } else {
                    TabManager.getInstance().setActiveTab(null);
                }
                settingsDatabase.close();
            }
        }
        // Runs on every launch, after the cleanup when that step ran.
        handleIntent(getIntent());
    }

    /**
     * Checks bottom_tabs first, then main_pager, and names whichever is missing in the exception.
     * The bottom_tabs frame is only checked, not kept, because MainBinding takes just the root and
     * the pager.
     */
    @Override
    public final ViewBinding inflateBinding() {
        View viewInflate = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        int missingId = R.id.bottom_tabs;
        if (((FrameLayout) android.support.v4.media.session.b_2.n(viewInflate, R.id.bottom_tabs)) != null) {
            ConstraintLayout layout = (ConstraintLayout) viewInflate;
            ViewPager2 viewPager2 = (ViewPager2) android.support.v4.media.session.b_2.n(viewInflate, R.id.main_pager);
            if (viewPager2 != null) {
                return new MainBinding(layout, viewPager2);
            }
            missingId = R.id.main_pager;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
    }

    /**
     * Routes an intent by its action. Stay x-callback-url VIEW links start downloads, and other
     * VIEW links and SEND intents go to an IntentHandler posted on the main looper. ST_ACTION_TYPE
     * extras open a bookmark or a home app, and any other intent opens SubscribeActivity when
     * BlockPageConfig.blockEnabled is set. A null intent does nothing.
     */
    public final void handleIntent(Intent intent) {
        if (intent != null) {
            if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.VIEW")) {
                Uri data = intent.getData();
                // A stay link with any other host falls through and does nothing; a VIEW intent
                // whose scheme is not stay, including one with no data, goes to the IntentHandler
                // below.
                if (Intrinsics.areEqual(data != null ? data.getScheme() : null, "stay")) {
                    Uri data2 = intent.getData();
                    if (Intrinsics.areEqual(data2 != null ? data2.getHost() : null, "x-callback-url")) {
                        Uri data3 = intent.getData();
                        if (!Intrinsics.areEqual(data3 != null ? data3.getLastPathSegment() : null, "snifferVideo")) {
                            Uri data4 = intent.getData();
                            if (!Intrinsics.areEqual(data4 != null ? data4.getLastPathSegment() : null, "downloadFile")) {
                                return;
                            }
                        }
                        Intent intent2 = new Intent(this, TabContainerActivity.class);
                        intent2.putExtra("TAB", 3);
                        startActivity(intent2);
                        // The downloads screen takes the task once it is up: params from the link, the kind from its path.
                        Uri link = intent.getData();
                        new Handler(Looper.getMainLooper()).postDelayed(() -> EventBus.post(new Event.AddDownloadTask(MapUtils.mapOf(
                                new Pair("params", link.getQueryParameter("params")),
                                new Pair("type", "snifferVideo".equals(link.getLastPathSegment()) ? MediaType.Video : MediaType.File)))), 200L);
                    }
                } else {
                    // The handler is posted rather than run at once, so it runs after the current
                    // main-thread work finishes.
                    new Handler(Looper.getMainLooper()).post(new IntentHandler(this, intent));
                }
            } else if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.SEND")) {
                new Handler(Looper.getMainLooper()).post(new IntentHandler(intent, this));
            } else if (intent.hasExtra("ST_ACTION_TYPE")) {
                String actionType = intent.getStringExtra("ST_ACTION_TYPE");
                if (Intrinsics.areEqual(actionType, "bookmark")) {
                    Database database = DatabaseProvider.openContentDatabase();
                    // The bookmark is looked up by the uuid and folderId extras for the current
                    // user; if none is found nothing opens, and the content database is closed
                    // either way.
                    Bookmark bookmark = new BookmarkDao(database).findByUuid(UserSession.getInstance().userId, intent.getStringExtra("uuid"), intent.getStringExtra("folderId"));
                    if (bookmark != null) {
                        EventBus.postDelayed(new Event.OpenBookmark(MapUtils.mapOf(new Pair("item", bookmark))), 0L);
                    }
                    database.close();
                } else if (Intrinsics.areEqual(actionType, "app")) {
                    Database appsDatabase = DatabaseProvider.homeDb();
                    AppEntity app = new AppPresenter(appsDatabase).findByUuid(UserSession.getInstance().userId, intent.getStringExtra("uuid"));
                    if (app != null) {
                        Database settingsDatabase = DatabaseProvider.openSettingsDatabase();
                        // Mini-program mode decides how the app opens; the settings database is
                        // opened only after the app is found, and the apps database is closed in
                        // both cases.
                        if (new ConfigDao(settingsDatabase).getBoolean(UserSession.getInstance().userId, "Item_Home_App_Mini_Program_Mode")) {
                            // When canOpenAsDocument holds, HomeAppActivity starts with the
                            // platform's new-document (524288) and multiple-task (134217728)
                            // flags, so each launch gets its own task; otherwise
                            // MiniProgramLauncher opens the app.
                            if (ViewUtils.canOpenAsDocument()) {
                                Intent intent3 = new Intent(this, HomeAppActivity.class);
                                intent3.putExtra("uuid", app.uuid);
                                intent3.addFlags(524288);
                                intent3.addFlags(134217728);
                                startActivity(intent3);
                            } else {
                                MiniProgramLauncher.getInstance().open(this, app);
                            }
                        } else {
                            Intent intent4 = new Intent(this, HomeAppActivity.class);
                            intent4.putExtra("uuid", app.uuid);
                            startActivity(intent4);
                        }
                        settingsDatabase.close();
                    }
                    appsDatabase.close();
                }
            } else if (BlockPageConfig.blockEnabled) {
                startActivity(new Intent(this, SubscribeActivity.class));
            }
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        // Sets BlockPageConfig.showHidden to true after each resume; ScanActivity sets the same
        // flag before it finishes.
        BlockPageConfig.showHidden = Boolean.TRUE;
    }

    @Override
    public final void onResume() {
        super.onResume();
        TabBarFragment tabBarFragment = this.starter;
        if (tabBarFragment != null) {
            // Keeps the bar's selected tab matched to the pager's current page on every resume.
            tabBarFragment.selectTab(((MainBinding) getBinding()).mainPager.getCurrentItem());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("starter");
            throw null;
        }
    }
}
