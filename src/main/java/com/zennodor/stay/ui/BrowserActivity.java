/*
 * Runs the browser screen. It pairs an address-bar page stack with a web-page stack, shows a
 * carousel of tab previews with two sort modes, animates a mask overlay, and holds a media
 * controller for background playback. onCreate wires the stacks, views, event subscribers and
 * controller, then passes the launch intent to handleIntent, which onNewIntent also uses.
 * buildPreviewSpaces reads the current space's tabs from the tab database and orders them around
 * the active tab. Playback moves between the page and the controller: onPause hands it to the
 * controller, onResume gives the position back to the page and empties the controller, and
 * onDestroy releases the controller and the cached web views.
 */
package com.zennodor.stay.ui;

import com.zennodor.stay.R;
import app.cues.ThreadFactoryCounter;

import databinding.ActivityBrowserBinding;
import app.databinding.ExtensionPageBinding;

import app.ruletag.ComparatorAdapter;
import app.ruletag.OaidCallback;

import app.handler.CallbackHandler;

import kotlin.collections.CollectionsKt;
import collections.CollectionUtils;
import collections.MapUtils;

import state.BrowserEnvironment;
import app.action.SharedCache;
import app.action.TabManager;

import app.bookmarks.SyncTab;
import app.bookmarks.TabDao2;
import app.bookmarks.TempTabDao;

import app.click.ValueResultCallback;
import app.click.BrowserClickListener;
import app.click.BrowserStackBlockSubscriber;
import app.click.BrowserThemeAnimatorListener;
import app.click.BrowserThemeSubscriber;
import app.click.BrowserVideoActionSubscriber;
import app.click.BrowserVideoTagSubscriber;
import app.click.BrowserOptionAdapter;
import app.click.OverlayFadeListener;
import app.click.ToolbarClickListener;
import app.click.BrowserUiTask;

import app.browser.tab.AddressBarStack;
import app.browser.tab.BrowserFragment;
import app.browser.tab.BrowserPanel;
import addressbar.PreviewSnapHelper;

import kotlin.jvm.internal.Intrinsics;

import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SizeF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.a0_2;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSourceBitmapLoader;

import androidx.viewbinding.ViewBinding;

import app.tabs2.BaseActivity;

import app.sheet.PageStackController;

import com.zennodor.stay.ui.space.SpaceLayout;
import com.zennodor.stay.ui.web.PlaybackService;
import com.zennodor.stay.ui.widget.OffscreenWebView;
import com.zennodor.stay.ui.widget.SnappingRecyclerView;

import media.ClippingConfigurationBuilder;
import media.ClippingProperties;
import media.DrmConfiguration;
import media.DrmConfigurationBuilder;
import media.LiveConfiguration;
import media.LiveConfigurationBuilder;
import media.LocalConfiguration;
import media.MediaItem;
import media.MediaMetadata;
import media.MediaMetadataBuilder;
import media.RequestMetadata;

import db.Database;

import app.storage.DatabaseProvider;

import app.settings.ConfigDao;

import account.user.UserSession;

import coroutines.CoroutineScopeKt;

import executors.DirectExecutor;

import androidx.media3.session.CacheBitmapLoader;

import app.ui.ExtensionError;

import app.space.CarouselCalculator;
import app.space.DragState;
import app.space.WebPreviewTab;

import app.callback.TaskRunnable;

import com.google.common.base.Preconditions;

import kotlin.Pair;

import app.util.WebViewEvaluator;

import text.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import session.ControllerRunnable;
import session.MediaController;
import session.MediaControllerHolder;
import session.SessionToken;

import app.browser.tab2.PageTab;
import app.browser.tab2.ReaderFragment;
import app.browser.tab.WebStack;

import com.google.common.collect.ImmutableList;

import app.web.EventBus;
import app.web.ViewUtils;

/**
 * Its state lives in public fields, and each listener, task and subscriber object created below is
 * given this activity.
 */
public final class BrowserActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public WebStack webStack;
    public AddressBarStack addressBarStack;
    /**
     * Count of outstanding show requests to setOverlayVisible; that method never lets it drop
     * below zero.
     */
    public int loadingDepth;
    public BrowserOptionAdapter previewSpaceAdapter;
    /**
     * Preview order read from the per-user setting "Item_Tab_Sort_Type": 0 highlights the default
     * option, and 1 highlights the recent option and enables sorting in buildPreviewSpaces.
     */
    public int sortType;
    /**
     * Future for the media controller connection; onCreate creates it and onDestroy releases it.
     */
    public MediaControllerHolder controllerFuture;
    public MediaController player;
    /**
     * Set by onPause when background playback was wanted but could not be prepared yet;
     * preparePlayback clears it.
     */
    public boolean resumePending;
    /**
     * Set to true by preparePlayback, even when no player was present at that moment.
     */
    public boolean mediaPrepared;

    /**
     * Runs the environment setup first, builds and links both page stacks, wires the views, loads
     * the sort setting, starts subscribers, handles the launch intent and finally starts the
     * controller connection.
     */
    @Override
    public final void onCreate() {
        BrowserEnvironment.setup();
        // The address-bar stack is hosted in addressBarLayout with a fresh BrowserFragment and
        // starts at index 0.
        addressBarStack = new AddressBarStack(this, getSupportFragmentManager(), (FrameLayout) ((ActivityBrowserBinding) getBinding()).addressBarLayout, new BrowserFragment(), new OaidCallback(15, this));
        addressBarStack.index = 0;
        ((ActivityBrowserBinding) getBinding()).maskView.setOnClickListener(new BrowserClickListener(this, 5));
        webStack = new WebStack(this, getSupportFragmentManager(), ((ActivityBrowserBinding) getBinding()).webLayout, new PageTab(), new ThreadFactoryCounter(17));
        // The two stacks are linked to each other before start() is called on either one.
        addressBarStack.fragment = webStack;
        webStack.pager = webStack.addressBarStack = addressBarStack;
        addressBarStack.start();
        webStack.start();
        ((ActivityBrowserBinding) getBinding()).spaceLayout.setToWorkAction(new BrowserUiTask(this, 2));
        ((ActivityBrowserBinding) getBinding()).spaceLayout.setBackToBrowseAction(new ValueResultCallback(this, 2));
        ((ActivityBrowserBinding) getBinding()).panelLayout.setOnClickListener(new ToolbarClickListener(0));
        // The snap decoration takes the preview list's own orientation, so snapping follows the
        // list's scroll axis.
        int orientation = ((ActivityBrowserBinding) getBinding()).previewList.getOrientation();
        PreviewSnapHelper snapHelper = new PreviewSnapHelper();
        snapHelper.orientation = orientation;
        ((ActivityBrowserBinding) getBinding()).previewList.addItemDecoration(snapHelper);
        previewSpaceAdapter = new BrowserOptionAdapter(new CallbackHandler(5, this));
        ((ActivityBrowserBinding) getBinding()).previewList.setAdapter(previewSpaceAdapter);
        ((ActivityBrowserBinding) getBinding()).panelIcon.setOnClickListener(new BrowserClickListener(this, 0));
        ((ActivityBrowserBinding) getBinding()).leftAction.setOnClickListener(new BrowserClickListener(this, 1));
        ((ActivityBrowserBinding) getBinding()).rightAction.setOnClickListener(new BrowserClickListener(this, 2));
        // The setting is read per user, and the store is closed right after. The value then picks
        // which sort option gets the selected background; the other option gets resource 0,
        // meaning no background.
        Database db = DatabaseProvider.settingStore();
        sortType = new ConfigDao(db).getInt(UserSession.getInstance().userId, "Item_Tab_Sort_Type");
        db.close();
        ((ActivityBrowserBinding) getBinding()).defaultSort.setBackgroundResource(sortType == 0 ? R.drawable.bg_sort_option_selected : 0);
        ((ActivityBrowserBinding) getBinding()).recentSort.setBackgroundResource(sortType == 1 ? R.drawable.bg_sort_option_selected : 0);
        ((ActivityBrowserBinding) getBinding()).defaultSort.setOnClickListener(new BrowserClickListener(this, 3));
        ((ActivityBrowserBinding) getBinding()).recentSort.setOnClickListener(new BrowserClickListener(this, 4));
        ConcurrentHashMap subscribers = EventBus.subscribers;
        // Four event subscribers are launched the same way, each with this activity passed in
        // twice and the same trailing argument 3.
        CoroutineScopeKt.launch(a0_2.f(this), null, new BrowserStackBlockSubscriber(this, null, this), 3);
        CoroutineScopeKt.launch(a0_2.f(this), null, new BrowserThemeSubscriber(this, null, this), 3);
        CoroutineScopeKt.launch(a0_2.f(this), null, new BrowserVideoTagSubscriber(this, null, this), 3);
        CoroutineScopeKt.launch(a0_2.f(this), null, new BrowserVideoActionSubscriber(this, null, this), 3);
        // The launch intent is handled only after both stacks exist, because handleIntent reads
        // webStack.
        handleIntent(this.getIntent());
        // The controller connects to PlaybackService through a session token built from this
        // activity and the service's component name.
        SessionToken sessionToken = new SessionToken(this, new ComponentName(this, PlaybackService.class));
        Bundle connectionHints = Bundle.EMPTY;
        ExtensionError listener = new ExtensionError();
        Looper looper = Util.getCurrentOrMainLooper();
        MediaControllerHolder controllerFuture = new MediaControllerHolder(looper);
        CacheBitmapLoader cacheLoader;
        // Only a legacy session gets a data-source bitmap loader wrapped in a cache loader; every
        // other session passes null.
        if (sessionToken.impl.isLegacySession()) {
            DataSourceBitmapLoader.Builder builder = new DataSourceBitmapLoader.Builder(this);
            DataSourceBitmapLoader bitmapLoader = builder.build();
            cacheLoader = new CacheBitmapLoader(bitmapLoader);
        } else {
            cacheLoader = null;
        }

        MediaController player;
        // The controller is built here, and its connect step is posted to, or run directly on, the
        // current or main looper; the outcome is delivered through controllerFuture.
        Util.postOrRun(new Handler(looper), new ControllerRunnable(controllerFuture, player = new MediaController(this, sessionToken, connectionHints, listener, looper, controllerFuture, cacheLoader, 100L), 0));
        this.controllerFuture = controllerFuture;
        // With the direct executor, this listener runs on whichever thread completes the future.
        controllerFuture.addListener(new BrowserUiTask(this, 1), DirectExecutor.INSTANCE);
    }

    /**
     * Inflates activity_browser without a parent and builds the binding from the root, cast to
     * RelativeLayout, plus twelve required child views, each looked up by id.
     */
    @Override
    public final ViewBinding inflateBinding() {
        View rootView = getLayoutInflater().inflate(R.layout.activity_browser, (ViewGroup) null, false);
        // i always holds the id of the view being looked up, so a null result at any level falls
        // through to the exception with that id.
        int i = R.id.mask_layout;
        FrameLayout maskLayout = (FrameLayout) android.support.v4.media.session.b_2.n(rootView, R.id.mask_layout);
        if (maskLayout != null) {
            i = R.id.padding_view;
            View paddingView = android.support.v4.media.session.b_2.n(rootView, R.id.padding_view);
            if (paddingView != null) {
                RelativeLayout mainContainer = (RelativeLayout)rootView;
                i = R.id.panel_layout;
                FrameLayout panelLayout = (FrameLayout) android.support.v4.media.session.b_2.n(rootView, R.id.panel_layout);
                if (panelLayout != null) {
                    i = R.id.sort_view;
                    ImageView sortView = (ImageView) android.support.v4.media.session.b_2.n(rootView, R.id.sort_view);
                    if (sortView != null) {
                        i = R.id.sort_layout;
                        LinearLayout sortLayout = (LinearLayout) android.support.v4.media.session.b_2.n(rootView, R.id.sort_layout);
                        if (sortLayout != null) {
                            i = R.id.space_list;
                            SnappingRecyclerView mainView = (SnappingRecyclerView) android.support.v4.media.session.b_2.n(rootView, R.id.space_list);
                            if (mainView != null) {
                                i = R.id.space_layout;
                                SpaceLayout spaceLayout = (SpaceLayout) android.support.v4.media.session.b_2.n(rootView, R.id.space_layout);
                                if (spaceLayout != null) {
                                    i = R.id.date_sort_view;
                                    TextView dateSortView = (TextView) android.support.v4.media.session.b_2.n(rootView, R.id.date_sort_view);
                                    if (dateSortView != null) {
                                        i = R.id.count_view;
                                        TextView countView = (TextView) android.support.v4.media.session.b_2.n(rootView, R.id.count_view);
                                        if (countView != null) {
                                            i = R.id.count_label;
                                            TextView countLabel = (TextView) android.support.v4.media.session.b_2.n(rootView, R.id.count_label);
                                            if (countLabel != null) {
                                                i = R.id.recent_sort_view;
                                                TextView recentSortView = (TextView) android.support.v4.media.session.b_2.n(rootView, R.id.recent_sort_view);
                                                if (recentSortView != null) {
                                                    i = R.id.browser_layout;
                                                    FrameLayout browserLayout = (FrameLayout) android.support.v4.media.session.b_2.n(rootView, R.id.browser_layout);
                                                    if (browserLayout != null) {
                                                        return new ActivityBrowserBinding(mainContainer, maskLayout, paddingView, panelLayout, sortView, sortLayout, mainView, spaceLayout, dateSortView, countView, countLabel, recentSortView, browserLayout);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if space_layout is missing, the message ends with that view's resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Requests nest. Showing twice raises loadingDepth to 2, and only the first call animates. The
     * first hide drops it to 1 and returns. The second hide reaches 0 and animates the fade-out. A
     * hide at depth 0 just sets the mask's visibility to GONE.
     */
    public final void setOverlayVisible(final boolean visible) {
        // Show/hide requests are counted; only the outermost one animates the mask.
        if (visible) {
            loadingDepth++;
            if (loadingDepth > 1)
                return;
        } else {
            if (loadingDepth == 0) {
                ((ActivityBrowserBinding) getBinding()).maskView.setVisibility(8);
                return;
            }
            loadingDepth -= 1;
            if (loadingDepth > 0)
                return;
        }
        int themeColor;
        // The theme colour comes from the web page's metadata when a PageTab is on top; otherwise
        // the sheet background colour is used.
        if (webStack.getTop() instanceof PageTab) {
            themeColor = ((ExtensionPageBinding) webStack.getPageTab().binding).webContainer.getWebView().getMeta().topBackgroundColor;
        } else {
            themeColor = getResources().getColor(R.color.sheet_background);
        }
        int maskColor = getResources().getColor(R.color.browser_mask);

        // The alpha runs 0 to 1 when showing and 1 to 0 when hiding.
        float f1 = visible ? 0.0F : 1.0F;
        float f2 = visible ? 1.0F : 0.0F;
        // The mask is made visible before it fades in; the hide path does not change visibility
        // here.
        if (visible) {
            ((ActivityBrowserBinding) getBinding()).maskView.setVisibility(0);
        }

        ((ActivityBrowserBinding) getBinding()).maskView.setTransitionAlpha(f1);
        // Runs a 600 ms animation with the theme interpolator. The update listener receives the
        // mask and theme colours, and the fade listener is told the direction.
        ValueAnimator animator = ValueAnimator.ofFloat(f1, f2);
        animator.setDuration(600L);
        animator.setInterpolator(AnimationUtils.loadInterpolator(this, com.zennodor.stay.R.anim.theme_interpolator));
        animator.addUpdateListener(new BrowserThemeAnimatorListener(this, maskColor, themeColor));
        animator.addListener(new OverlayFadeListener(this, visible));
        animator.start();
        ((ActivityBrowserBinding) getBinding()).maskView.setClickable(false);
    }

    /**
     * Builds the preview carousel for the current space: it loads tabs, orders them, marks the
     * active tab as centre, then sets each card's screenshot flag and scale.
     */
    public final CarouselCalculator buildPreviewSpaces() {
        // Each card is 65% of the screen on each axis; a 1080 x 2400 screen gives 702 x 1560
        // cards.
        CarouselCalculator calculator = new CarouselCalculator(new SizeF(ViewUtils.getScreenWidth(this) * 0.65F, ViewUtils.getScreenHeight(this) * 0.65F), ViewUtils.getScreenWidth(this), ViewUtils.getScreenHeight(this));
        Database db = DatabaseProvider.tabDb();
        ArrayList items = new ArrayList();
        // Temp tabs come first and persisted tabs are appended. Both are filtered by the current
        // user and the current space tab's uuid, and with sort type 0 this joined order is kept.
        List tabs = (new TempTabDao(db)).listTempTabsByParent(UserSession.getInstance().userId, TabManager.getInstance().getCurrentSpaceTab().uuid);
        tabs.addAll((new TabDao2(db)).listTabsByParent(UserSession.getInstance().userId, TabManager.getInstance().getCurrentSpaceTab().uuid));
        List sortedTabs = tabs;
        // In recent mode the list is sorted only when it has more than one entry.
        if (sortType == 1) {
            ComparatorAdapter comparator = new ComparatorAdapter(12);
            if (tabs.size() > 1) {
                Collections.sort(tabs, comparator);
            }

            List sorted = tabs;
            SyncTab current = TabManager.getInstance().activeTab;
            sortedTabs = sorted;
            // The active tab is removed by uuid and reinserted at the front. With [A, B, C] and B
            // active, the result is [B, A, C]. It is inserted even when it was not in the list.
            if (current != null) {
                ArrayList filtered = new ArrayList();
                Iterator tabIterator = sorted.iterator();

                while (tabIterator.hasNext()) {
                    Object tab = tabIterator.next();
                    if (!Intrinsics.areEqual(((SyncTab) tab).uuid, current.uuid)) {
                        filtered.add(tab);
                    }
                }

                List reordered = filtered;
                reordered.add(0, current);
                sortedTabs = reordered;
            }
        }

        // This second pass records the active tab's index as the centre; if no tab matches, the
        // centre stays 0.
        SyncTab current = TabManager.getInstance().activeTab;
        int current_index = 0;
        Iterator iterator = sortedTabs.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object tab = iterator.next();
            // This guard against index overflow comes from the Kotlin collection helpers.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            SyncTab syncTab = (SyncTab) tab;
            boolean isCurrent = Intrinsics.areEqual(syncTab.uuid, current != null ? current.uuid : null);
            if (isCurrent) {
                current_index = index;
            }

            boolean isCurrentTab = Intrinsics.areEqual(syncTab.uuid, current != null ? current.uuid : null);
            WebPreviewTab preview_tab = new WebPreviewTab(syncTab.uuid, calculator.spacing, syncTab.screenshotUrl, syncTab.iconUrl, syncTab.title, isCurrentTab, syncTab);
            items.add(preview_tab);
            ((WebPreviewTab) CollectionUtils.last(items)).showScreenShot = index < 5;
            index++;
        }

        calculator.setTabs(items);
        calculator.centerIndex = current_index;

        ArrayList tabs_ = calculator.tabs;
        Intrinsics.checkNotNull(tabs_);
        int tabs_size = tabs_.size();
        for (index = 0; index < tabs_size; ++index) {
            WebPreviewTab previewTab = (WebPreviewTab) calculator.tabs.get(index);
            // Screenshots are kept from 3 cards before the centre to 5 after it. With centreIndex
            // 6, cards 3 through 11 show screenshots.
            int distance = index - calculator.centerIndex;
            previewTab.showScreenShot = distance <= 5 && distance >= -3;
            WebPreviewTab target = (WebPreviewTab) calculator.tabs.get(index);
            Float tab_width = ((WebPreviewTab) calculator.tabs.get(index)).position;
            Intrinsics.checkNotNull(tab_width);
            // The scale is computed from the card's position, which must already be non-null,
            // using the initial drag state.
            target.scale = calculator.getScale(index, tab_width, DragState.Init);
        }

        // The tab database stays open across both DAO reads and is closed only after the carousel
        // is built.
        db.close();
        return calculator;
    }

    /**
     * Clears the active tab, starts SearcherActivity and finishes this one;
     * overridePendingTransition(0, 0) removes the transition animation.
     */
    public final void openSearcher() {
        TabManager.getInstance().setActiveTab(null);
        Intent intent = new Intent(this, SearcherActivity.class);
        intent.setFlags(65536);
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Handles intents by action type. "PIPRestore" restores the pending tab into the page.
     * "searcher" returns to browsing the active tab. Any other action type is ignored. An intent
     * without an action type is checked only for a "URL" extra.
     */
    public final void handleIntent(final Intent intent) {
        if (intent != null) {
            if (intent.hasExtra("ST_ACTION_TYPE")) {
                String action_type = intent.getStringExtra("ST_ACTION_TYPE");
                if (Intrinsics.areEqual(action_type, "PIPRestore")) {
                    WebStack stack = webStack;
                    if (stack != null) {
                        PageTab pageTab = stack.getPageTab();
                        if (pageTab != null) {
                            // The pending tab becomes the active tab. It is then dereferenced for
                            // its url, so it must be non-null here.
                            SyncTab tab = TabManager.getInstance().pendingTab;
                            TabManager.getInstance().setActiveTab(tab);
                            WebStack tabStack = (WebStack) pageTab.getStack();
                            BrowserFragment browserFragment = tabStack.addressBarStack.getBrowserFragment();
                            if (browserFragment != null) {
                                // The browser fragment is notified before the address-bar stack
                                // pops its top page, and the tab reloads afterwards.
                                browserFragment.onBeforeTransition();
                            }
                            tabStack.addressBarStack.pop(null);
                            pageTab.loadTab(tab, tab.url, false, true);
                        }

                        return;
                    }

                    // This matches Kotlin's error for reading a lateinit property before it is
                    // set.
                    Intrinsics.throwUninitializedPropertyAccessException("webStack");
                    throw null;
                }

                if (Intrinsics.areEqual(action_type, "searcher")) {
                    WebStack stack = webStack;
                    if (stack != null) {
                        // A ReaderFragment on top of the web stack is popped before the page is
                        // shown again.
                        if (stack.getTop() instanceof ReaderFragment) {
                            WebStack searcherStack = webStack;
                            if (searcherStack != null) {
                                searcherStack.pop(null);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("webStack");
                                throw null;
                            }
                        }

                        ((ActivityBrowserBinding) getBinding()).spaceLayout.setVisibility(8);
                        ((ActivityBrowserBinding) getBinding()).panelLayout.setVisibility(8);
                        ((ActivityBrowserBinding) getBinding()).sortLayout.setVisibility(8);
                        SyncTab tab = TabManager.getInstance().activeTab;
                        if (tab != null) {
                            WebStack tabStack = webStack;
                            if (tabStack != null) {
                                PageTab pageTab = tabStack.getPageTab();
                                if (pageTab != null) {
                                    pageTab.loadTab(tab, tab.url, true, false);
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("webStack");
                                throw null;
                            }
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("webStack");
                        throw null;
                    }
                }

                // Once an action type is present, the "URL" extra is never looked at.
                return;
            }

            // The URL task is posted to the main looper, so it runs after the current work
            // finishes.
            if (intent.hasExtra("URL"))
                (new Handler(Looper.getMainLooper())).post(new TaskRunnable(intent, 26, this));
        }
    }

    /**
     * Builds a single media item from TabManager's playback settings and gives it to the
     * controller at the saved position, then prepares and plays.
     */
    public final void preparePlayback() {
        MediaController playerNow = player;
        if (playerNow != null) {
            ClippingConfigurationBuilder clippingBuilder;
            clippingBuilder = new ClippingConfigurationBuilder();
            DrmConfigurationBuilder drmBuilder = new DrmConfigurationBuilder();
            List emptyList = Collections.emptyList();
            ImmutableList subtitles = ImmutableList.of();
            LiveConfigurationBuilder liveBuilder = new LiveConfigurationBuilder();
            RequestMetadata requestMetadata = RequestMetadata.EMPTY;
            Uri video_uri_ = null;
            // The source URL is parsed only when present; if it is null, the item gets no local
            // configuration.
            String video_uri = TabManager.getInstance().settings.srcUrl;
            if (video_uri != null) {
                video_uri_ = Uri.parse(video_uri);
            }

            MediaMetadataBuilder metadataBuilder = new MediaMetadataBuilder();
            metadataBuilder.title = TabManager.getInstance().settings.title;
            SyncTab current_tab = TabManager.getInstance().activeTab;
            // The artist field is the host of the active tab's URL, or null when there is no tab
            // or URL.
            metadataBuilder.artist = current_tab != null && current_tab.url != null ? ViewUtils.extractHost(current_tab.url) : null;

            MediaMetadata metadata = new MediaMetadata(metadataBuilder);
            // A DRM license URI requires a scheme. The builder here is new, so both start unset.
            Preconditions.checkState(drmBuilder.licenseUri == null || drmBuilder.scheme != null);
            LocalConfiguration localConfiguration = null;
            if (video_uri_ != null) {
                localConfiguration = new LocalConfiguration(video_uri_,
                        null,
                        drmBuilder.scheme != null ? new DrmConfiguration(drmBuilder) : null,
                        null,
                        emptyList,
                        null,
                        subtitles,
                        -9223372036854775807L);
            }

            MediaItem mediaItem = new MediaItem(
                    "media-1",
                    new ClippingProperties(clippingBuilder),
                    localConfiguration,
                    new LiveConfiguration(liveBuilder),
                    metadata,
                    requestMetadata);

            // The saved time is in seconds and is converted to milliseconds by multiplying by 1000
            // and truncating; 12.5 becomes 12500.
            playerNow.setMediaItem(mediaItem,
                    (long) (TabManager.getInstance().settings.currentTime * 1000));
        }

        // The flags change even when no player exists. The field is then re-read before prepare
        // and play.
        resumePending = false;
        mediaPrepared = true;
        MediaController player2 = player;
        if (player2 != null) {
            player2.prepare();
        }

        MediaController player3 = player;
        if (player3 != null) {
            player3.play();
        }
    }

    /**
     * Back does nothing while the space layout is visible. Otherwise it pops an address-bar page,
     * steps back in the web view, or resets to the browser fragment, in that order of preference.
     */
    @Override
    public final void onBackPressed() {
        if (((ActivityBrowserBinding) getBinding()).spaceLayout.getVisibility() == 0) {
            return;
        }

        if (addressBarStack != null) {
            PageStackController controller;
            // If the page below the top exists and is not the browser fragment, the top page is
            // popped.
            if (addressBarStack.getPreviousPage(addressBarStack.getTop()) != null && !(addressBarStack.getPreviousPage(addressBarStack.getTop()) instanceof BrowserFragment)) {
                controller = addressBarStack;
                if (controller == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("addressBarStack");
                    throw null;
                }

                if (controller.getPreviousPage(controller.getTopPage()) != null) {
                    controller.pop(null);
                }
                return;
            }

            AddressBarStack barStack;
            if (addressBarStack.getTop() instanceof BrowserFragment) {
                WebStack pageStack = webStack;
                if (pageStack == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("webStack");
                    throw null;
                }

                PageTab pageTab = pageStack.getPageTab();
                // When the browser fragment is on top, web history is used first; resetBrowserView
                // runs only when the web view cannot go back.
                if (((ExtensionPageBinding) pageTab.binding).webContainer.getWebView().canGoBack()) {
                    pageTab.navigateBack();
                    return;
                }

                barStack = addressBarStack;
                if (barStack != null) {
                    barStack.getBrowserFragment().resetBrowserView();
                    return;
                }

                Intrinsics.throwUninitializedPropertyAccessException("addressBarStack");
                throw null;
            }

            // Any other top page sends the address-bar stack back to the browser fragment.
            barStack = addressBarStack;
            if (barStack != null) {
                barStack.resetToBrowser();
                return;
            }

            Intrinsics.throwUninitializedPropertyAccessException("addressBarStack");
            throw null;
        }

        Intrinsics.throwUninitializedPropertyAccessException("addressBarStack");
        throw null;
    }

    /**
     * Releases the controller future and empties the player, then detaches and destroys every
     * cached offscreen web view.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        MediaControllerHolder controllerFuture = this.controllerFuture;

        MediaController.releaseFuture(controllerFuture);
        MediaController player = this.player;
        if (player != null) {
            player.stop();
            player.clearMediaItems();
        }

        LinkedHashMap webViews = SharedCache.entries;
        Iterator entries = webViews.entrySet().iterator();

        Map.Entry entry;
        // Each web view is removed from its parent, if it has one, before it is destroyed. The map
        // is cleared only after the loop so the iterator stays valid.
        while (entries.hasNext()) {
            entry = (Map.Entry) entries.next();
            ViewParent parent = ((OffscreenWebView) entry.getValue()).getParent();
            ViewGroup group;
            if (parent instanceof ViewGroup) {
                group = (ViewGroup) parent;
            } else {
                group = null;
            }

            if (group != null) {
                group.removeView((View) entry.getValue());
            }

            ((OffscreenWebView) entry.getValue()).destroy();
        }

        webViews.clear();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Background handoff happens only while the page reports playback and the per-user
        // "Item_Playing_In_Background" setting is on.
        if (TabManager.getInstance().settings.playing) {
            Database db = DatabaseProvider.settingStore();
            boolean playing_in_background = (new ConfigDao(db)).getBoolean(UserSession.getInstance().userId, "Item_Playing_In_Background");
            if (playing_in_background) {
                if (player != null) {
                    String source_url = TabManager.getInstance().settings.srcUrl;
                    // With a player and a non-blank source, playback is prepared now. Otherwise
                    // resumePending records that it is still owed.
                    if (source_url != null && !StringUtils.isBlank(source_url)) {
                        preparePlayback();
                    } else {
                        resumePending = true;
                    }
                } else {
                    resumePending = true;
                }
            }

            // The settings store is opened only inside the playing branch, so it is closed there.
            db.close();
        }
    }

    /**
     * Hands playback back to the page. The controller is paused, then the page receives a "seek"
     * event followed by a "play" event, and finally the controller is stopped and emptied.
     */
    @Override
    public final void onResume() {
        super.onResume();
        MediaController player = this.player;
        if (player != null) {
            player.getCurrentPosition();
            player.pause();
            // The position is sent in whole seconds through integer division: 12500 ms becomes 12.
            // If the player is gone by then, 0 is sent.
            WebViewEvaluator.dispatchWebEvent(webStack.getPageTab().getWebView(), 17, MapUtils.mapOf(new Pair[]{new Pair("name", "seek"), new Pair("currentTime", Long.valueOf((this.player != null ? this.player.getCurrentPosition() : 0L) / 1000))}));
            WebViewEvaluator.dispatchWebEvent(webStack.getPageTab().getWebView(), 17, MapUtils.singletonMapOf(new Pair("name", "play")));
            // Stopping and clearing after the events leaves the controller with no item until the
            // next onPause prepares one.
            player.stop();
            player.clearMediaItems();
        }
    }
}
