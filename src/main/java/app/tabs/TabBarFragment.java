/*
 * Page showing three tab image views (home, tabs, more) that turns clicks and bus events into a
 * selected tab and BrowserActivity launches. createBinding inflates the layout. onPageReady wires
 * a TabClickListener to each view, marks home as selected, then runs onBeforeTransition. The
 * constructor pairs bus event names with TabEventHandler and DownloadEventHandler callbacks.
 * selectTab is the one place that updates selectedTab, the views' selected state and posts
 * TabDidChange. openTab and loadUrl both end by starting BrowserActivity without animation.
 */
package app.tabs;

import com.zennodor.stay.R;
import A4.TabBarBinding;

import app.callbacks.DownloadEventHandler;

import app.action.ExtensionRegistry;
import app.action.TabManager;

import androidx.viewbinding.ViewBinding;

import app.settings.SearchEngineDao;

import app.tabs.TabInfo;

import app.bookmarks.SyncTab;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.sheet.BindingSheetPage;

import com.zennodor.stay.ui.BrowserActivity;
import com.zennodor.stay.util.Event;

import app.filter.FilterManager;
import app.filter.RuleManager;

import db.Database;

import java.net.MalformedURLException;
import java.net.URL;

import app.lifecycle.ActivityStackTracker;

import account.user.UserSession;

import util.BundleUtil;
import java.util.Map;

import app.storage.DatabaseProvider;

import app.web.EventBus;
import app.web.UrlValidator;

public class TabBarFragment extends BindingSheetPage<TabBarBinding> {
    /**
     * Last index passed to selectTab, starting at 0. TabClickListener compares against it to skip
     * reselecting the current tab.
     */
    public int selectedTab = 0;

    @Override
    public final void onBeforeTransition() {
        // Initializes the shared instances.
        FilterManager.getInstance();
        ExtensionRegistry.getInstance();
        app.action.BackgroundHost.attachBackgroundViews();
        RuleManager.getInstance().scheduleRuleLoad();
    }

    @Override
    public final int getHeightDp() {
        // Fixed height of this page in dp.
        return 55;
    }

    /**
     * Each handler is paired with one event name and this fragment. The TabEventHandler kinds are
     * 0 resume web tab, 1 bookmark, 2 history, 3 picture-in-picture restore, 4 tab change; kind 4
     * falls to the handler's default branch.
     */
    public TabBarFragment() {
        EventBus.emitEvent(Event.ResumeWebTab.getName(), this, new TabEventHandler(this, 0));
        EventBus.emitEvent(Event.OpenBookmark.getName(), this, new TabEventHandler(this, 1));
        EventBus.emitEvent(Event.OpenHistory.getName(), this, new TabEventHandler(this, 2));
        EventBus.emitEvent(Event.VideoPlayerPIPFinish.getName(), this, new DownloadEventHandler(8));
        EventBus.emitEvent(Event.VideoPlayerPIPRestore.getName(), this, new TabEventHandler(this, 3));
        EventBus.emitEvent(Event.VideoPlayerPIPPause.getName(), this, new DownloadEventHandler(9));
        EventBus.emitEvent(Event.VideoPlayerPIPResume.getName(), this, new DownloadEventHandler(10));
        EventBus.emitEvent(Event.VideoRemoteShouldScaleDown.getName(), this, new DownloadEventHandler(11));
        EventBus.emitEvent(Event.TabShouldChange.getName(), this, new TabEventHandler(this, 4));
    }

    /**
     * The tab is made active on TabManager before the activity starts, so BrowserActivity opens
     * with it already current.
     */
    public final void openTab(SyncTab tabItem) {
        TabManager.getInstance().setActiveTab(tabItem);
        Intent intent = new Intent(requireContext(), (Class<?>) BrowserActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    /**
     * Turns typed text into a URL. Host addresses get an http scheme, parseable URLs are kept as
     * they are, and anything else becomes a search URL.
     */
    public final void loadUrl(String str) {
        String str2;
        String trim = str.trim();
        if (UrlValidator.isHostAddress(trim)) {
            str2 = trim.startsWith("http") ? trim : "http://".concat(trim);
        } else {
            try {
                // Used only as a parse test; input like "hello world" has no protocol, so it
                // throws and takes the search path.
                new URL(trim);
                str2 = trim;
            } catch (MalformedURLException unused) {
                Database openDatabase = DatabaseProvider.settingStore();
                // Builds the search URL from the current user's selected engine with the trimmed
                // text URI-encoded, so "hello world" is sent as "hello%20world".
                str2 = new SearchEngineDao(openDatabase).findSelected(UserSession.getInstance().currentUserId).buildSearchUrl(Uri.encode(trim));
                openDatabase.close();
            }
        }
        // When BrowserActivity is already current, it is started again with the "URL" extra
        // instead of creating a new tab here.
        if (ActivityStackTracker.instance.getCurrentActivity() instanceof BrowserActivity) {
            Intent intent = new Intent(requireContext(), (Class<?>) BrowserActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtra("URL", str2);
            startActivity(intent);
        } else {
            openTab(TabManager.createTab(str2, null, null));
        }
    }

    /**
     * Each view's tag must be a numeric string, or parseInt throws. A view is marked selected only
     * when its tag equals i.
     */
    public final void selectTab(int i) {
        this.selectedTab = i;
        ((TabBarBinding) this.binding).homeTab.setSelected(i == Integer.parseInt((String) ((TabBarBinding) this.binding).homeTab.getTag()));
        ((TabBarBinding) this.binding).tabsTab.setSelected(i == Integer.parseInt((String) ((TabBarBinding) this.binding).tabsTab.getTag()));
        ((TabBarBinding) this.binding).moreTab.setSelected(i == Integer.parseInt((String) ((TabBarBinding) this.binding).moreTab.getTag()));
        // Index 0 maps to Home, 1 to Tabs, 2 to More, and any other value also maps to Home. The
        // chosen value goes into the bundle posted with TabDidChange with no delay.
        java.util.Map createBundle = BundleUtil.createBundle(i != 0 ? i != 1 ? i != 2 ? TabInfo.Home : TabInfo.More : TabInfo.Tabs : TabInfo.Home, "tab");
        EventBus.postDelayed(new Event.TabDidChange(createBundle), 0L);
    }

    /**
     * Listener indices 0, 1 and 2 match home, tabs and more, which TabClickListener uses to pick
     * the view whose tag it reads.
     */
    @Override
    public final void onPageReady() {
        super.onPageReady();
        ((TabBarBinding) this.binding).homeTab.setOnClickListener(new TabClickListener(this, 0));
        ((TabBarBinding) this.binding).homeTab.setSelected(true);
        ((TabBarBinding) this.binding).tabsTab.setOnClickListener(new TabClickListener(this, 1));
        ((TabBarBinding) this.binding).tabsTab.setSelected(false);
        ((TabBarBinding) this.binding).moreTab.setOnClickListener(new TabClickListener(this, 2));
        ((TabBarBinding) this.binding).moreTab.setSelected(false);
        // Runs only after the listeners and the initial selection are set.
        onBeforeTransition();
    }

    @Override
    public final ViewBinding createBinding(ViewGroup viewGroup) {
        // Each required view is looked up in turn; i ends up holding the id of the first view that
        // was not found.
        View inflate = getLayoutInflater().inflate(R.layout.fragment_tab_bar, viewGroup, false);
        int i = R.id.home_tab;
        ImageView imageView = (ImageView) android.support.v4.media.session.b_2.n(inflate, i);
        if (imageView != null) {
            int i2 = R.id.more_tab;
            ImageView imageView2 = (ImageView) android.support.v4.media.session.b_2.n(inflate, i2);
            if (imageView2 != null) {
                int i3 = R.id.tabs_tab;
                ImageView imageView3 = (ImageView) android.support.v4.media.session.b_2.n(inflate, i3);
                if (imageView3 != null) {
                    i = R.id.nav;
                    // The nav layout is only checked for presence; the binding's root is the
                    // inflated view cast to LinearLayout.
                    if (((LinearLayout) android.support.v4.media.session.b_2.n(inflate, i)) != null) {
                        return new TabBarBinding((LinearLayout) inflate, imageView, imageView2, imageView3);
                    }
                } else {
                    i = i3;
                }
            } else {
                i = i2;
            }
        }
        // Reached only when a lookup failed, and names the missing view by its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
