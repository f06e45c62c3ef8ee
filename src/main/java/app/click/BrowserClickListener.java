/*
 * Handles clicks for several browser-screen controls, with the constructor's mode choosing the
 * action. Modes 0 to 2 act on the first preview-space tab marked selected. They make it the active
 * tab in the TabManager singleton, ask before deleting its group, or also move the space carousel
 * to it. Modes 3 and 4 switch the tab sort order, save it per user and rebuild the carousel. Any
 * other mode acts as a back or close action that unwinds the address-bar stack or collapses the
 * search page, depending on which pages sit on top of the web and address-bar stacks.
 */
package app.click;

import com.zennodor.stay.R;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.a_2;
import androidx.fragment.app.FragmentManager;

import account.user.UserSession;
import app.action.TabManager;
import app.bookmarks.SyncTab;
import app.browser.tab.AddressBarStack;
import app.browser.tab.SearchFragment;
import app.browser.tab2.PageTab;
import app.browser.tab.WebStack;
import databinding.ActivityBrowserBinding;
import app.databinding.SearchBarBinding;
import app.storage.DatabaseProvider;
import app.findbar.ScrollAnimationListener;
import app.findbar.SearchBarClickListener;
import app.findbar.SearchDebounceHolder;
import app.settings.ConfigDao;
import app.sheet.BindingSheetPage;
import app.sheet.PageEventListener;
import app.sheet.SheetPage;
import app.space.CarouselCalculator;
import app.space.PreviewSpaceTab;
import app.space.WebPreviewTab;
import db.Database;
import app.web.ViewUtils;
import com.zennodor.stay.ui.BrowserActivity;
import com.zennodor.stay.ui.space.SpaceLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds no state beyond mode and activity; every action reads and changes fields of the activity,
 * so the listener must not outlive it.
 */
public final class BrowserClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 activates, 1 deletes, 2 activates and selects in the
     * carousel, 3 and 4 set the sort order, and any other value runs the back action.
     */
    public final int mode;
    public final BrowserActivity activity;

    public BrowserClickListener(BrowserActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        BrowserActivity a = this.activity;
        switch (mode) {
            case 0:
                // Scans items in order and acts only on the first one whose selected flag is set;
                // if none is selected the click does nothing.
                int size = a.previewSpaceAdapter.getItems().size();
                for (int i = 0; i < size; i++) {
                    if (((PreviewSpaceTab) a.previewSpaceAdapter.getItems().get(i)).selected) {
                        TabManager tabManager = TabManager.getInstance();
                        PreviewSpaceTab st = (PreviewSpaceTab) a.previewSpaceAdapter.getItems().get(i);
                        // The active tab is a fresh SyncTab of type 2 built from the preview's
                        // title, uuid, sync and private flags, not the preview object itself.
                        SyncTab tab = new SyncTab();
                        tab.type = 2;
                        tab.title = st.title;
                        tab.uuid = st.uuid;
                        tab.isSynced = st.remoteSync;
                        tab.isPrivate = st.isPrivate;
                        tabManager.setActiveTab(tab);
                        // The UI follow-up runs through whenReady on the current tab, so it is
                        // handed to that tab rather than run inline here.
                        a.webStack.getCurrentTab().whenReady(new BrowserUiTask(a, 0));
                        // Leaves the scan after the first selected item, so any later selected
                        // items are ignored.
                        break;
                    }
                }
                return;
            case 1:
                int size2 = a.previewSpaceAdapter.getItems().size();
                for (int i = 0; i < size2; i++) {
                    if (((PreviewSpaceTab) a.previewSpaceAdapter.getItems().get(i)).selected) {
                        // Only the uuid is captured. The group is deleted by DialogActionListener
                        // when the positive button is pressed; the negative button just dismisses.
                        String tabUuid = ((PreviewSpaceTab) a.previewSpaceAdapter.getItems().get(i)).uuid;
                        new AlertDialog.Builder(a)
                                .setTitle(R.string.notice_title)
                                .setMessage(R.string.delete_group_message)
                                .setNegativeButton(R.string.cancel_action, new DismissClickListener(0))
                                .setPositiveButton(R.string.ok_action, new DialogActionListener(tabUuid, 0, a))
                                .show();
                        break;
                    }
                }
                return;
            case 2:
                int size3 = a.previewSpaceAdapter.getItems().size();
                for (int i = 0; i < size3; i++) {
                    PreviewSpaceTab tabAt = (PreviewSpaceTab) a.previewSpaceAdapter.getItems().get(i);
                    if (tabAt.selected) {
                        TabManager tabManager = TabManager.getInstance();
                        PreviewSpaceTab st = (PreviewSpaceTab) a.previewSpaceAdapter.getItems().get(i);
                        SyncTab tab = new SyncTab();
                        tab.type = 2;
                        tab.title = st.title;
                        tab.uuid = st.uuid;
                        tab.isSynced = st.remoteSync;
                        tab.isPrivate = st.isPrivate;
                        tabManager.setActiveTab(tab);
                        // Reads the active tab back from the singleton to get its uuid; if it is
                        // null, the uuid compared below is null.
                        SyncTab activeTab = TabManager.getInstance().activeTab;
                        List<WebPreviewTab> list = ((ActivityBrowserBinding) a.getBinding()).spaceLayout.getData();
                        WebPreviewTab matched = null;
                        if (list != null) {
                            for (WebPreviewTab item : list) {
                                // Matches carousel entries to the active tab by uuid with a
                                // null-tolerant equality check, stopping at the first hit.
                                if (Intrinsics.areEqual(item.uuid, activeTab != null ? activeTab.uuid : null)) {
                                    matched = item;
                                    break;
                                }
                            }
                        }
                        // Fallback order: the matching carousel entry, else the carousel's first
                        // entry, else, when the carousel data is null or empty, the same whenReady
                        // UI task as mode 0.
                        if (matched != null) {
                            ((ActivityBrowserBinding) a.getBinding()).spaceLayout.select(matched);
                        } else {
                            List<WebPreviewTab> list2 = ((ActivityBrowserBinding) a.getBinding()).spaceLayout.getData();
                            WebPreviewTab previewTab = list2 != null ? (WebPreviewTab) CollectionsKt.firstOrNull(list2) : null;
                            if (previewTab != null) {
                                ((ActivityBrowserBinding) a.getBinding()).spaceLayout.select(previewTab);
                            } else {
                                a.webStack.getCurrentTab().whenReady(new BrowserUiTask(a, 0));
                            }
                        }
                        break;
                    }
                }
                return;
            case 3:
                // Acts only when the order really changes, so pressing the option already chosen
                // writes nothing and rebuilds nothing.
                if (a.sortType != 0) {
                    // The in-memory order is set first, then the two option backgrounds are
                    // swapped so the first option shows the selected drawable.
                    a.sortType = 0;
                    ((ActivityBrowserBinding) a.getBinding()).sortOptionFirst.setBackgroundResource(R.drawable.bg_sort_option_selected);
                    ((ActivityBrowserBinding) a.getBinding()).sortOptionSecond.setBackgroundResource(0);
                    // Stores the order as an int under the Item_Tab_Sort_Type key for the current
                    // user id; the settings database is closed right after this single write.
                    Database db = DatabaseProvider.settingStore();
                    new ConfigDao(db).setInt(0, UserSession.getInstance().userId, "Item_Tab_Sort_Type");
                    db.close();
                    // Rebuilds the preview spaces and rebinds the carousel with the new tab list,
                    // the calculator and the current tab's card, passing false as the last
                    // argument.
                    CarouselCalculator calculator = a.buildPreviewSpaces();
                    SpaceLayout spaceLayout = ((ActivityBrowserBinding) a.getBinding()).spaceLayout;
                    ArrayList previewSpaces = calculator.tabs;
                    CardView currentCard = a.webStack.getCurrentTab().getCardView();
                    int i = SpaceLayout.initialIndex;
                    spaceLayout.bindSpaces(previewSpaces, calculator, currentCard, false);
                }
                return;
            case 4:
                // Mirrors mode 3 for order 1: the second option gets the selected background and 1
                // is stored.
                if (a.sortType != 1) {
                    a.sortType = 1;
                    ((ActivityBrowserBinding) a.getBinding()).sortOptionFirst.setBackgroundResource(0);
                    ((ActivityBrowserBinding) a.getBinding()).sortOptionSecond.setBackgroundResource(R.drawable.bg_sort_option_selected);
                    Database db = DatabaseProvider.settingStore();
                    new ConfigDao(db).setInt(1, UserSession.getInstance().userId, "Item_Tab_Sort_Type");
                    db.close();
                    CarouselCalculator calculator = a.buildPreviewSpaces();
                    SpaceLayout spaceLayout = ((ActivityBrowserBinding) a.getBinding()).spaceLayout;
                    ArrayList previewSpaces = calculator.tabs;
                    CardView currentCard = a.webStack.getCurrentTab().getCardView();
                    int i = SpaceLayout.initialIndex;
                    spaceLayout.bindSpaces(previewSpaces, calculator, currentCard, false);
                }
                return;
            default:
                // The back action first depends on the web stack. A PageTab on top takes this
                // branch, any other non-null top page takes the else-if branch, and an empty web
                // stack ignores the click.
                if (a.webStack.getTopPage() instanceof PageTab) {
                    // A search page with a non-null query is closed on its own; the stack is not
                    // unwound and the web stack is not reset.
                    if ((a.addressBarStack.getTopPage() instanceof SearchFragment) &&
                            ((SearchFragment) a.addressBarStack.getTopPage()).query != null) {
                        AddressBarStack addrStack = a.addressBarStack;
                        if (addrStack.getTopPage() instanceof SearchFragment) {
                            addrStack.dismiss(null);
                        }
                    } else {
                        AddressBarStack addrStack2 = a.addressBarStack;
                        // The transitioning flag keeps a second click during the unwind from
                        // starting another one; it is cleared only at the end of this block.
                        if (!addrStack2.transitioning) {
                            addrStack2.transitioning = true;
                            SheetPage activeFrag = addrStack2.getTopPage();
                            PageEventListener evtCallback = addrStack2.listener;
                            BindingSheetPage targetFrag = addrStack2.rootPage;
                            if (evtCallback != null) {
                                // Listener events go out in a fixed order: the root page gets 3,
                                // then the top page gets 7 and 8, and after the transaction the
                                // root gets 4.
                                evtCallback.onPageEvent(targetFrag, 3);
                                evtCallback.onPageEvent(activeFrag, 7);
                                evtCallback.onPageEvent(activeFrag, 8);
                            }
                            // Compares the two pages' corner radii before anything is removed; the
                            // result is passed to animateBackground below.
                            boolean isSameType = targetFrag.getCornerRadiusDp() == activeFrag.getCornerRadiusDp();
                            // The current top page is hidden with GONE and told to prepare before
                            // the transaction is built.
                            activeFrag.binding.getRoot().setVisibility(8);
                            activeFrag.onPrepareTransition();
                            FragmentManager fm = addrStack2.fragmentManager;
                            fm.getClass();
                            a_2 ft = new a_2(fm);
                            ft.b = com.zennodor.stay.R.anim.page_enter;
                            ft.c = com.zennodor.stay.R.anim.page_exit;
                            ft.d = com.zennodor.stay.R.anim.page_exit;
                            ft.e = com.zennodor.stay.R.anim.page_enter;
                            // Remove every page stacked above the root page
                            while (1 < addrStack2.pages.size()) {
                                SheetPage removedFrag = (SheetPage) addrStack2.pages.get(1);
                                // Index 0 is the root page and is never removed; each pass takes
                                // index 1. Pages other than the last are hidden here, because the
                                // last one was already hidden above. With pages [root, A, B], A is
                                // hidden and removed, then B is removed without a second hide.
                                if (1 != addrStack2.pages.size() - 1) {
                                    removedFrag.binding.getRoot().setVisibility(8);
                                }
                                ft.h(removedFrag);
                                addrStack2.pages.remove(removedFrag);
                            }
                            ft.d(true);
                            // The root page becomes visible only after the transaction. The
                            // background then animates from the old top page's radius to the root
                            // page's radius, height and color.
                            targetFrag.binding.getRoot().setVisibility(0);
                            addrStack2.animateBackground(activeFrag.getCornerRadiusDp(), targetFrag.getCornerRadiusDp(),
                                    targetFrag.getHeightDp(), targetFrag.getBackgroundColor(), isSameType);
                            if (evtCallback != null) {
                                evtCallback.onPageEvent(targetFrag, 4);
                            }
                            targetFrag.onAfterTransition();
                            addrStack2.transitioning = false;
                        }
                        // After the unwind, the web stack is reset and its host view is stretched
                        // to match the parent on both axes, with all four margins set to zero.
                        a.webStack.reset();
                        WebStack webStkHost = a.webStack;
                        View webHost = webStkHost.hostView;
                        if (webHost != null) {
                            // The cast requires the host view's layout params to be margin params;
                            // any other kind throws ClassCastException.
                            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) webHost.getLayoutParams();
                            lp.width = -1;
                            lp.height = -1;
                            lp.topMargin = ViewUtils.dpToPx(0);
                            lp.leftMargin = ViewUtils.dpToPx(0);
                            lp.bottomMargin = ViewUtils.dpToPx(0);
                            lp.rightMargin = ViewUtils.dpToPx(0);
                            webStkHost.hostView.setLayoutParams(lp);
                        }
                    }
                } else if (a.webStack.getTopPage() != null) {
                    // With a non-PageTab web page on top, a search page on the address bar is
                    // dismissed whatever its query, unlike the PageTab branch, which checks for a
                    // non-null query.
                    if (a.addressBarStack.getTopPage() instanceof SearchFragment) {
                        AddressBarStack addrStack3 = a.addressBarStack;
                        if (addrStack3.getTopPage() instanceof SearchFragment) {
                            addrStack3.dismiss(null);
                        }
                    } else {
                        AddressBarStack stack = a.addressBarStack;
                        if (stack.getTopPage() instanceof SearchDebounceHolder) {
                            AddressBarStack addrStack4 = a.addressBarStack;
                            // Shrink the search page down to the bar height
                            int[] keyframes = new int[2];
                            keyframes[0] = 0;
                            // The keyboard is hidden and input focus cleared before the collapse
                            // animation starts.
                            SearchDebounceHolder holder = (SearchDebounceHolder) addrStack4.findPage(SearchDebounceHolder.class);
                            ViewUtils.hideKeyboard(((SearchBarBinding) holder.binding).input);
                            ((SearchBarBinding) holder.binding).input.clearFocus();
                            int rawHeight = ViewUtils.dpToPx(holder.getHeightDp());
                            int threshold = ViewUtils.dpToPx(120);
                            // The animation runs from 0 to the page height minus 120 dp, in
                            // pixels. For example, if the height converts to 900 px and 120 dp to
                            // 360 px, the values go 0 to 540 over 200 ms. A page shorter than 120
                            // dp gives a negative end value.
                            keyframes[1] = rawHeight - threshold;
                            // A one-element array starting at 0, handed to the listener with the
                            // threshold and height so the listener has a mutable slot shared
                            // across updates.
                            int[] lastValue = new int[]{0};

                            ValueAnimator anim = ValueAnimator.ofInt(keyframes);
                            anim.setDuration(200L);
                            anim.addUpdateListener(new ScrollAnimationListener(holder, lastValue, threshold, rawHeight, 0));
                            anim.start();

                            ((SearchBarBinding) holder.binding).input.setFocusable(false);
                            ((SearchBarBinding) holder.binding).input.setFocusableInTouchMode(false);
                            ((SearchBarBinding) holder.binding).input.setOnClickListener(new SearchBarClickListener(holder, 1));
                            // After the animation starts, the input stops taking focus and routes
                            // clicks to SearchBarClickListener with mode 1, and the activity
                            // overlay is hidden.
                            a.setOverlayVisible(false);
                        } else {
                            AddressBarStack addrStack5 = a.addressBarStack;
                            // Any other page on top of the address bar is handled by
                            // resetToBrowser.
                            addrStack5.resetToBrowser();
                        }
                    }
                }
                return;
        }
    }
}
