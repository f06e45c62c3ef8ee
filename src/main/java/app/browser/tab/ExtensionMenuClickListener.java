/*
 * Handles the three cells of the extension options sheet. One opens the sheet's content in a new
 * child tab, one closes with a dismiss callback, and one copies the content to the clipboard.
 * Every action closes the sheet through its stack.
 */
package app.browser.tab;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import com.zennodor.stay.util.Event;

import java.util.concurrent.ConcurrentHashMap;

import app.action.TabManager;
import app.databinding.ExtensionPageBinding;
import app.bookmarks.SyncTab;
import app.browser.tab2.PageTab;
import app.browser.tab2.TabWebViewListener;
import app.web.EventBus;

public final class ExtensionMenuClickListener implements View.OnClickListener {

    public final int action;
    public final ExtensionOptionsFragment fragment;

    public ExtensionMenuClickListener(ExtensionOptionsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ExtensionOptionsFragment fragment = this.fragment;
        switch (this.action) {
            case 0:
                // The stack must be an AddressBarStack. With no current tab nothing is opened, but
                // the sheet still closes.
                PageTab tab = ((AddressBarStack) fragment.getStack()).fragment.getCurrentTab();
                if (tab != null) {
                    SyncTab tab2 = TabManager.getInstance().createChildTab(fragment.content, fragment.title);
                    ((ExtensionPageBinding) tab.binding).webLayout.preloadTab(tab2, new TabWebViewListener(tab));
                    ConcurrentHashMap flows = EventBus.flows;
                    EventBus.postDelayed(new Event.OpenedReloadData(null), 0L);
                }
                fragment.getStack().pop(null);
                return;
            case 1:
                // Closes with a DismissCallback for action 1 instead of a plain pop.
                fragment.getStack().pop(new DismissCallback(fragment, 1));
                return;
            default:
                ClipboardManager clipboardManager = (ClipboardManager) fragment.requireActivity().getSystemService("clipboard");
                // The clip label is the title and the clip text is the content.
                ClipData clipData = ClipData.newPlainText(fragment.title, fragment.content);
                clipboardManager.setPrimaryClip(clipData);
                fragment.getStack().pop(null);
                return;
        }
    }
}
