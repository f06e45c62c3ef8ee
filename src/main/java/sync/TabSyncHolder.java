package sync;

import android.webkit.WebView;

/** Holds the web view of a synced tab; CallbackHandler kind 10 reloads it. */
public final class TabSyncHolder {
    public WebView controller;
}
