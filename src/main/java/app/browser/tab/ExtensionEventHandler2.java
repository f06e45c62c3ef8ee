/*
 * Event callback for ExtensionListFragment; one instance is registered on EventBus for each of
 * five events, and the action code picks the reaction. Code 0 reloads the list, 1 pushes the
 * manage page, 2 shows an error text, and 3 opens a picker for the extension named in the event.
 * Any other code opens the event's URL in a new active tab and closes the sheet. Every branch
 * returns null, and all of them act through the owner's page stack or adapter.
 */
package app.browser.tab;

import com.zennodor.stay.R;
import app.action.TabManager;
import app.action.TabServiceLocator;
import app.bookmarks.SyncTab;
import app.sheet.PageStackController;
import app.web.EventBus;
import app.account.bind.TextMessage;
import com.zennodor.stay.util.Event;
import kotlin.jvm.functions.Function1;

import java.util.Map;

public final class ExtensionEventHandler2 implements Function1 {
    public final int action;
    public final ExtensionListFragment owner;

    public ExtensionEventHandler2(ExtensionListFragment extensionListFragment, int i) {
        this.action = i;
        this.owner = extensionListFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ExtensionListFragment extensionListFragment = this.owner;
        int i = this.action;
        // Every branch reads from this cast Event, through its userInfo map.
        Event event = (Event) obj;
        switch (i) {
            case 0:
                ExtensionListAdapter2 extensionListAdapter2 = extensionListFragment.adapter;
                // Same two steps as onAfterTransition: reload now, then post DeferredTask to the
                // adapter's main-looper handler so it runs on a later pass of the loop.
                extensionListAdapter2.reloadItems();
                extensionListAdapter2.handler.post(new DeferredTask(0, extensionListAdapter2));
                return null;
            case 1:
                extensionListFragment.getStack().push(new ExtensionManageFragment());
                return null;
            case 2:
                // Checked because getString and getStack need the fragment to be attached; a
                // detached fragment ignores the event.
                if (extensionListFragment.isAdded()) {
                    Map<String, Object> userInfo = event.getUserInfo();
                    // The generic "something went wrong" text is used only when the event has no
                    // userInfo map at all.
                    String str = userInfo != null ? (String) userInfo.get("message") : extensionListFragment.getString(R.string.something_went_wrong);
                    extensionListFragment.getStack().push(new TextMessage(str));
                    return null;
                }
                return null;
            case 3:
                extensionListFragment.getClass();
                Map<String, Object> userInfo2 = event.getUserInfo();
                // With no userInfo the picker is still pushed, with a null extension.
                ExtensionItem extensionItem = userInfo2 != null ? (ExtensionItem) userInfo2.get("bean") : null;
                PageStackController stack = extensionListFragment.getStack();
                ExtensionPickerDialog extensionPickerDialog = new ExtensionPickerDialog(0);
                extensionPickerDialog.extension = extensionItem;
                stack.push(extensionPickerDialog);
                return null;
            default:
                extensionListFragment.getClass();
                // This branch reads userInfo without a null check, so the event must carry a map
                // with a "url" entry.
                SyncTab createTab = TabManager.createTab((String) event.getUserInfo().get("url"), null, null);
                TabManager.getInstance().setActiveTab(createTab);
                TabServiceLocator.getInstance().getClass();
                // The load event is posted with zero delay only after the new tab has become
                // active, so the load targets that tab.
                EventBus.postDelayed(new Event.WebViewDoLoadTab(null), 0L);
                // The list sheet pops last, after the tab load has been queued.
                extensionListFragment.getStack().pop(null);
                return null;
        }
    }
}
