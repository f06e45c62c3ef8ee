/*
 * ValueCallback whose reaction to a delivered value is fixed by kind. Kinds 0 and 1 only cast the
 * value, so a value of another type fails with ClassCastException. Kind 2 and every other kind
 * pass null to WebViewLayout.setPipWebView and clear any pending tab held by TabManager.
 */
package app.callback;

import android.webkit.ValueCallback;

import app.action.TabManager;
import app.bookmarks.SyncTab;

import com.zennodor.stay.ui.widget.WebViewLayout;

public final class ResultCallback implements ValueCallback {

	public final int kind;

	public ResultCallback(int kind) {
		this.kind = kind;
	}

	@Override
	public final void onReceiveValue(Object arg) {
		switch (kind) {
			case 0:
				String value = (String) arg;
				break;
			case 1:
				Boolean bool = (Boolean) arg;
				break;
			case 2:
				String result = (String) arg;
				WebViewLayout.setPipWebView(null);
				TabManager tabManager = TabManager.getInstance();
				SyncTab currentTab = tabManager.pendingTab;
				// A pending tab first has its pendingChange flag reset and only then is dropped
				// from the manager; with no pending tab nothing else changes.
				if (currentTab != null) {
					currentTab.pendingChange = false;
					tabManager.pendingTab = null;
					return;
				}
				break;
			default:
				String result2 = (String) arg;
				WebViewLayout.setPipWebView(null);
				TabManager tabManager2 = TabManager.getInstance();
				SyncTab currentTab2 = tabManager2.pendingTab;
				if (currentTab2 != null) {
					currentTab2.pendingChange = false;
					tabManager2.pendingTab = null;
					return;
				}
				break;
		}
	}
}
