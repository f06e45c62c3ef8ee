/*
 * Routes each incoming Event to a reaction on the BrowserFragment the handler was built with. The
 * integer fixed at construction picks the reaction, so one class can serve many event
 * subscriptions. Most branches read the event's userInfo map and find the current page through the
 * fragment's page stack or TabLookup. They then push a fragment, run a script in the page's web
 * view, or update shared state. Playback branches keep the media bar's VideoPlayerFragment and the
 * shared VideoBean in TabManager in step with reports from the page. invoke returns null from
 * every branch.
 */
package app.browser.tab;

import com.zennodor.stay.R;
import kotlin.jvm.functions.Function1;

import app.databinding.BrowserFragmentBinding;
import app.databinding.ExtensionPageBinding;

import app.tabs.TabLookup;
import app.util.WebViewEvaluator;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.account.bind.TextMessage;
import app.action.ExtensionRegistry;
import app.action.TabManager;
import app.bookmarks.SyncTab;
import app.browser.tab2.ArticleData;
import app.browser.tab2.ReaderFragment;
import app.browser.tab2.PageTab;
import app.player.ui.VideoBean;
import app.player.ui.VideoPlayerFragment;
import app.settings.ConfigDao;
import app.sheet.PageStackController;
import app.web.ViewUtils;


import text.StringUtils;

import app.extension.Extension;

import com.zennodor.stay.util.Event;
import com.zennodor.stay.webextension.WebExtensionContext;

import db.Database;

import java.util.Map;

import account.user.UserSession;

import collections.EmptyMap;

import app.storage.DatabaseProvider;

/**
 * Implements Function1 so an instance can be passed wherever a one-argument Kotlin function is
 * expected; invoke casts its argument to Event.
 */
public final class BrowserEventHandler implements Function1 {
    /**
     * Selects the branch in invoke: values 0 to 19 have their own cases, and any other value takes
     * the default delayed layout task.
     */
    public final int type;
    public final BrowserFragment owner;

    public BrowserEventHandler(BrowserFragment browserFragment, int i) {
        this.type = i;
        this.owner = browserFragment;
    }

    // Escapes a value for use inside a JavaScript template literal.
    private static String escapeTemplateLiteral(String value) {
        // A null value is returned as null rather than throwing.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so that the backslashes added for backticks and ${ are not
        // doubled again; e.g. a`b${c} becomes a\`b\${c}, which stays literal text inside the
        // backtick-quoted detail built in cases 14 and 15.
        return value.replace("\\", "\\\\").replace("`", "\\`").replace("${", "\\${");
    }

    @Override
    public final Object invoke(Object arg) {
        String message;
        int i = this.type;
        Event event = (Event) arg;
        BrowserFragment owner = this.owner;
        Map<String, Object> userInfo;
        Extension bean;
        switch (i) {
            // Shows a text message only while the fragment is attached; the text comes from
            // userInfo, or from the generic string resource when the event carries no userInfo
            // map.
            case 0:
                if (owner.isAdded()) {
                    if (event.getUserInfo() != null) {
                        message = (String) event.getUserInfo().get("message");
                    } else {
                        message = owner.getString(R.string.something_went_wrong);
                    }
                    owner.getStack().push(new TextMessage(message));
                }
                return null;
            // Resets the browser view when isActive is true; the value is unboxed, so userInfo
            // must hold a Boolean under that key.
            case 1:
                owner.getClass();
                if ((Boolean) event.getUserInfo().get("isActive")) {
                    owner.resetBrowserView();
                }
                return null;
            // Marks the page as readerable both on the fragment and in the active tab's userInfo,
            // but only when a tab is active.
            case 2:
                owner.getClass();
                if (TabManager.getInstance().activeTab != null) {
                    owner.readerable = true;
                    TabManager.getInstance().activeTab.userInfo.put("Readerable", Boolean.TRUE);
                }
                return null;
            // Refreshes the address bar label from the active tab's isDirty flag; nothing happens
            // without an active tab or a current AddressBarHolder.
            case 3:
                owner.getClass();
                SyncTab tab = TabManager.getInstance().activeTab;
                if (tab != null) {
                    AddressBarHolder tabState = owner.currentTab;
                    if (tabState != null) {
                        tabState.updateLabel(tab.isDirty);
                    }
                }
                return null;
            // Opens an extension's action, looking up its context in ExtensionRegistry by the
            // bean's uuid; a missing bean or unknown uuid does nothing.
            case 4:
                owner.getClass();
                bean = (Extension) event.getUserInfo().get("bean");
                if (bean != null) {
                    WebExtensionContext context = ExtensionRegistry.getInstance().findById(bean.uuid);
                    if (context != null) {
                        // Manifest version 1 gets PopupFragment; later versions with a non-empty
                        // defaultPopup get ExtensionPopupFragment for that uuid; otherwise the
                        // click is posted to the extension's onClicked and the top of the stack is
                        // popped.
                        if (1 == context.manifestVersion.intValue()) {
                            owner.getStack().push(new PopupFragment());
                        } else if (context.manifest.action != null && !StringUtils.isEmpty(context.manifest.action.defaultPopup)) {
                            owner.getStack().push(new ExtensionPopupFragment(bean.uuid));
                        } else {
                            context.action.onClicked.postMessage();
                            owner.getStack().pop(null);
                        }
                    }
                }
                return null;
            // Wraps the article from userInfo in a new ReaderFragment and pushes it on the
            // WebStack held by the BrowserPanel, so getStack() must be a BrowserPanel here.
            case 5:
                owner.getClass();
                ArticleData article = (ArticleData) event.getUserInfo().get("article");
                WebStack browserFragment = ((BrowserPanel) owner.getStack()).fragment;

                ReaderFragment articlePage = new ReaderFragment(0);
                articlePage.article = article;
                browserFragment.push(articlePage);
                return null;
            // Hands text and url to the current page's toggleToolbar through a
            // ScriptResultCallback; with no current page nothing happens.
            case 6:
                owner.getClass();
                userInfo = event.getUserInfo();

                final String text = (String) userInfo.get("text");
                String url = (String) userInfo.get("url");

                PageTab page2 = ((BrowserPanel) owner.getStack()).fragment.getCurrentPage();
                if (page2 != null) {
                    page2.toggleToolbar(new ScriptResultCallback(owner, text, 0, url), false);
                }
                return null;
            case 7:
                BrowserFragment browserFragment3 = owner;
                browserFragment3.getClass();
                Map userInfo3 = event.getUserInfo();

                final String text7 = (String) userInfo3.get("text");
                final String url7 = (String) userInfo3.get("url");

                // Width and height go through ViewUtils.toNumber; if that yields a floating value,
                // intValue drops the fraction, so 320.7 becomes 320.
                final Integer width7 = ViewUtils.toNumber(userInfo3.get("width")).intValue();
                final Integer height7 = ViewUtils.toNumber(userInfo3.get("height")).intValue();

                PageTab page4 = ((BrowserPanel) browserFragment3.getStack()).fragment.getCurrentPage();
                if (page4 != null) {
                    page4.toggleToolbar(new PermissionCallback(browserFragment3, url7, text7, width7, height7), false);
                }
                return null;
            // Turns read mode on by dispatching a stay.readmode DOM event in the current page, or
            // off by popping the top of the WebStack.
            case 8:
                owner.getClass();
                boolean readMode = ViewUtils.toBoolean(event.getUserInfo().get("value"));
                WebStack webStack = ((BrowserPanel) owner.getStack()).fragment;
                if (readMode) {
                    PageTab page5 = webStack.getCurrentPage();
                    if (page5 != null) {
                        ((ExtensionPageBinding) page5.binding).webViewHolder.getWebView().runScript("window.dispatchEvent(new CustomEvent('stay.readmode'));", null);
                    }
                } else {
                    webStack.pop(null);
                }
                // In both cases the top of the fragment's own stack is popped afterwards.
                owner.getStack().pop(null);
                return null;
            // Clears the toolbar flag and dispatches script event 10, built by WebViewEvaluator
            // with an empty detail, to the current page.
            case 9:
                owner.toolbarVisible = false;
                PageTab page7 = TabLookup.findPageTab(owner);
                if (page7 != null) {
                    page7.getWebView().runScript(WebViewEvaluator.buildEventScript(10, "{detail: ''}"), null);
                }
                return null;
            // Handles a playback progress report, but only when the per-user setting
            // Item_Address_Bar_Media_Bar is on.
            case 10:
                owner.getClass();
                // The setting store is opened for each event and closed at the end of the branch,
                // whether or not the setting is on.
                Database database = DatabaseProvider.settingStore();
                if (new ConfigDao(database).getBoolean(UserSession.getInstance().currentUserId, "Item_Address_Bar_Media_Bar")) {
                    // A zero readModeHeight means there is no media bar yet. The first report
                    // creates the VideoPlayerFragment with a PlaybackReporter listener and sets
                    // the height to 55, which dpToPx converts to pixels.
                    if (owner.readModeHeight == 0) {
                        owner.readModeHeight = 55;
                        owner.readModeFragment = new VideoPlayerFragment();
                        owner.readModeFragment.listener = new PlaybackReporter(owner);
                        // While the toolbar is showing, the bar's layout is handed to
                        // FragmentLayoutTask(owner, 1) after 1000 ms and the toolbar flag is
                        // cleared; otherwise the bar is sized and its fragment added immediately.
                        if (owner.toolbarVisible) {
                            new Handler(Looper.getMainLooper()).postDelayed(new FragmentLayoutTask(owner, 1), 1000);
                            owner.toolbarVisible = false;
                        } else {
                            ViewGroup.LayoutParams layoutParams = ((BrowserFragmentBinding) owner.binding).mediaBar.getLayoutParams();
                            layoutParams.height = ViewUtils.dpToPx(owner.readModeHeight);
                            ((BrowserFragmentBinding) owner.binding).mediaBar.setLayoutParams(layoutParams);

                            // Add the media bar fragment to its container
                            PageStackController stack = owner.getStack();
                            // The player is added into the mediaBar container by its view id
                            // through the stack's FragmentManager; commit schedules the
                            // transaction rather than running it at once.
                            View mediaBar = ((BrowserFragmentBinding) owner.binding).mediaBar;
                            VideoPlayerFragment mediaBarFragment = owner.readModeFragment;
                            FragmentManager fragmentManager = stack.fragmentManager;
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.add(mediaBar.getId(), mediaBarFragment);
                            transaction.commit();
                            owner.getStack().adjustHeight(ViewUtils.dpToPx(owner.readModeHeight), 0, Integer.MAX_VALUE);
                        }
                    }

                    // Progress is applied only when the report's _webViewId matches the current
                    // page's documentId and a player exists. It then goes to the shared VideoBean
                    // and, unless the player is marked seeking, to the player, which is set to not
                    // playing.
                    Map<String, Object> userInfo11 = event.getUserInfo();
                    String webviewId11 = (String) userInfo11.get("_webViewId");
                    float duration11 = ViewUtils.toNumber(userInfo11.get("duration")).floatValue();
                    float currentTime11 = ViewUtils.toNumber(userInfo11.get("currentTime")).floatValue();

                    PageTab page11 = TabLookup.findPageTab(owner);
                    if (page11 != null && webviewId11.equals(page11.getWebView().documentId) && owner.readModeFragment != null) {
                        VideoBean settings = TabManager.getInstance().settings;
                        settings.currentTime = currentTime11;
                        settings.duration = duration11;
                        VideoPlayerFragment player11 = owner.readModeFragment;
                        if (!player11.seeking) {
                            player11.progress = currentTime11;
                            player11.progressMax = duration11;
                            player11.setPlaying(false);
                            player11.updateSeekBarWidth();
                        }
                    }
                }
                database.close();
                return null;
            // Handles a state report in which currentTime and play are each optional and applied
            // only when present, after the same _webViewId and player checks as case 10.
            case 11:
                owner.getClass();

                Map<String, Object> userInfo12 = event.getUserInfo();
                String webviewId12 = (String) userInfo12.get("_webViewId");
                // currentTime is cast straight to Double, unlike duration, which goes through
                // toNumber, so the page must send it as a floating value.
                Double currentTime12 = (Double) userInfo12.get("currentTime");
                float duration12 = ViewUtils.toNumber(userInfo12.get("duration")).floatValue();
                Boolean play = (Boolean) userInfo12.get("play");

                PageTab page12 = TabLookup.findPageTab(owner);
                if (page12 != null && webviewId12.equals(page12.getWebView().documentId) && owner.readModeFragment != null) {
                    if (currentTime12 != null) {
                        float sharedTime = currentTime12.floatValue();
                        VideoBean settings12 = TabManager.getInstance().settings;
                        settings12.currentTime = sharedTime;
                        settings12.duration = duration12;
                        VideoPlayerFragment player12 = owner.readModeFragment;
                        float playerTime = currentTime12.floatValue();
                        if (!player12.seeking) {
                            player12.progress = playerTime;
                            player12.progressMax = duration12;
                            player12.updateSeekBarWidth();
                        }
                    }
                    if (play != null) {
                        boolean isPlaying = play;
                        TabManager.getInstance().settings.playing = isPlaying;
                        owner.readModeFragment.setPlaying(play);
                        // Starting playback with an empty srcUrl requests the source through
                        // script event 11. fetching is set first, so later play reports do not
                        // repeat the request while it stays true.
                        if (play && TabManager.getInstance().settings.srcUrl.isEmpty() && !TabManager.getInstance().settings.fetching) {
                            TabManager.getInstance().settings.fetching = true;
                            page12.getWebView().runScript(WebViewEvaluator.buildEventScript(11, "{detail: ''}"), null);
                        }
                    }
                }
                return null;
            // Ends seeking and applies a play or pause action to the player; any other action only
            // ends seeking.
            case 12:
                if (owner.readModeFragment != null) {
                    owner.readModeFragment.seeking = false;
                    String action = (String) event.getUserInfo().get("action");
                    if ("play".equals(action)) {
                        owner.readModeFragment.setPlaying(true);
                    } else if ("pause".equals(action)) {
                        owner.readModeFragment.setPlaying(false);
                    }
                }
                return null;
            case 13:
                owner.removeReadModeFragment();
                return null;
            // Forwards the sdp string to the page as the template-literal detail of script event
            // 12; escaping keeps backticks, backslashes and ${ in it from ending the literal or
            // being interpolated.
            case 14:
                owner.getClass();

                String sdp15 = (String) event.getUserInfo().get("sdp");
                PageTab currentPage = TabLookup.findPageTab(owner);
                if (currentPage != null) {
                    currentPage.getWebView().runScript(WebViewEvaluator.buildEventScript(12, "{detail: `" + escapeTemplateLiteral(sdp15) + "`}"), null);
                }
                return null;

            // Same as case 14, but for a candidate string and script event 13.
            case 15:
                owner.getClass();
                String candidate16 = (String) event.getUserInfo().get("candidate");
                PageTab page16 = TabLookup.findPageTab(owner);
                if (page16 != null) {
                    page16.getWebView().runScript(WebViewEvaluator.buildEventScript(13, "{detail: `" + escapeTemplateLiteral(candidate16) + "`}"), null);
                }
                return null;
            // Stores the title and the integer width and height in the shared VideoBean, only for
            // the current page's document; a missing _webViewId skips the update.
            case 16:
                owner.getClass();

                Map<String, Object> userInfo17 = event.getUserInfo();
                String webviewId17 = (String) userInfo17.get("_webViewId");
                String title17 = (String) userInfo17.get("title");
                int width17 = ViewUtils.toNumber(userInfo17.get("width")).intValue();
                int height17 = ViewUtils.toNumber(userInfo17.get("height")).intValue();

                PageTab page17 = TabLookup.findPageTab(owner);
                if (page17 != null && webviewId17 != null && webviewId17.equals(page17.getWebView().documentId)) {
                    VideoBean settings17 = TabManager.getInstance().settings;
                    settings17.title = title17;
                    settings17.width = width17;
                    settings17.height = height17;
                }
                return null;
            // Dispatches web event 8 with an empty map to the current page, if there is one.
            case 17:
                owner.getClass();
                PageTab currentPage18 = TabLookup.findPageTab(owner);
                if (currentPage18 != null) {
                    WebViewEvaluator.dispatchWebEvent(currentPage18.getWebView(), 8, EmptyMap.ICON);
                }
                return null;
            // Cases 18 and 19 both call clearPipSelection on the player when one exists.
            case 18:
                if (owner.readModeFragment != null) {
                    owner.readModeFragment.clearPipSelection();
                }
                return null;
            case 19:
                if (owner.readModeFragment != null) {
                    owner.readModeFragment.clearPipSelection();
                }
                return null;
            // Any other type runs FragmentLayoutTask(owner, 0) on the main looper after 1000 ms.
            default:
                owner.getClass();
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new FragmentLayoutTask(owner, 0), 1000);
                return null;
        }
    }
}
