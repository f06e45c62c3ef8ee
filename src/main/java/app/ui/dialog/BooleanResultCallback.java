/*
 * Routes a close or dismiss signal to one of many dialog pages using an integer tag fixed at
 * construction, casting the stored target to the class that tag expects. Tags 0 to 17 close the
 * target's sheet stack, some with close() and some with close(null), and ignore the received
 * value. Tag 18 forwards the received value to a tab callback. Every other tag dismisses a
 * pop-button layout through that layout's own callback.
 */
package app.ui.dialog;

import android.webkit.ValueCallback;

import app.bookmarks.SyncTab;
import app.browser.tab2.TabWebViewListener;
import app.callback.ComponentHolder;

import com.zennodor.stay.ui.widget.STPopButtonLayout;

public final class BooleanResultCallback implements ValueCallback {
    /**
     * Selects the branch in onReceiveValue; the target passed with it must be of the class that
     * branch casts to, or the cast throws ClassCastException.
     */
    public final int type;
    public final Object stack;

    public BooleanResultCallback(int i, Object target) {
        this.type = i;
        this.stack = target;
    }

    @Override
    public final void onReceiveValue(Object value) {
        Object target = this.stack;
        switch (this.type) {
            case 0:
                ((BrowserUaEditPage) target).getStack().close();
                return;
            case 1:
                ((ChoicePage) target).getStack().close();
                return;
            case 2:
                ((DirectoryPickerFragment) target).getStack().close(null);
                return;
            case 3:
                ((FolderListFragment) target).getStack().close();
                return;
            case 4:
                ((ConfirmDialogFragment) target).getStack().close();
                return;
            // A folder edit page with no folder closes with close(null); one holding a folder
            // closes with close().
            case 5:
                if (((FolderEditFragment) target).folder == null) {
                    ((FolderEditFragment) target).getStack().close(null);
                    return;
                } else {
                    ((FolderEditFragment) target).getStack().close();
                    return;
                }
            case 6:
                ((QrCodeFragment) target).getStack().close();
                return;
            // The shared WebView held by ComponentHolder is destroyed before the preview page
            // closes.
            case 7:
                ComponentHolder.getInstance().destroyWebView();
                ((PreviewDialogFragment) target).getStack().close(null);
                return;
            case 8:
                ((AppListFragment) target).getStack().close();
                return;
            // The polarity is the reverse of tag 5: a non-null app closes with close(null), a null
            // app with close().
            case 9:
                if (((AppEditFragment) target).app != null) {
                    ((AppEditFragment) target).getStack().close(null);
                    return;
                } else {
                    ((AppEditFragment) target).getStack().close();
                    return;
                }
            case 10:
                ((FolderEditFragment2) target).getStack().close();
                return;
            case 11:
                ((FolderEditFragment3) target).getStack().close();
                return;
            case 12:
                ((MountOptionsFragment) target).getStack().close();
                return;
            case 13:
                ((SubscriptionSettingsFragment) target).getStack().close();
                return;
            case 14:
                ((VideoParserFragment) target).getStack().close(null);
                return;
            case 15:
                ((TaskListFragment) target).getStack().close(null);
                return;
            case 16:
                ((SearchEngineEditFragment) target).getStack().close();
                return;
            case 17:
                ((ShareLinkFragment) target).getStack().close();
                return;
            // Only this tag uses the received value, which must be a SyncTab; it is handed to a
            // new TabCallback with tag 5, built around the listener's fragment.
            case 18:
                SyncTab syncTab = (SyncTab) value;
                TabWebViewListener tabWebViewListener = (TabWebViewListener) target;
                new app.webview.TabCallback(tabWebViewListener.fragment, 5, new app.callback.ResultCallback(1)).onReceiveValue(syncTab);
                return;
            // Any tag outside 0 to 18 lands here, so the target must be an STPopButtonLayout,
            // which is dismissed rather than closed through a stack.
            default:
                int defaultValue = STPopButtonLayout.defaultValue;
                ((STPopButtonLayout) target).getCallback().onDismiss();
                return;
        }
    }
}
