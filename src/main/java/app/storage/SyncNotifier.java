package app.storage;

import app.web.EventBus;

import com.zennodor.stay.util.Event;

/**
 * Tells the lists that show synced data to reload after a change, local or pulled. Each call posts
 * the events of the data its callers change:
 * <ul>
 * <li>userscripts: notifyFinished / notifySkipped end a remote fetch, refresh and notifyFullSync
 * reload the script lists;</li>
 * <li>filter lists and trusted sites: notifyChange (both), notifyLocalChange (trusted sites);</li>
 * <li>bookmarks: notifyChanged.</li>
 * </ul>
 */
public final class SyncNotifier {

    private SyncNotifier() {
    }

    /** The userscript pull (or one of its downloads) has finished. */
    public static void notifyFinished() {
        EventBus.postDelayed(new Event.UserscriptNotifyRemoteFetchEnd(null), 0L);
        EventBus.postDelayed(new Event.UserscriptNotifyReloadData(null), 0L);
    }

    /** The userscript pull stopped early (code-only scripts are not pulled on this plan). */
    public static void notifySkipped() {
        EventBus.postDelayed(new Event.UserscriptNotifyRemoteFetchEnd(null), 0L);
    }

    /** The stored userscripts changed. */
    public static void refresh() {
        EventBus.postDelayed(new Event.UserscriptNotifyReloadData(null), 0L);
    }

    /** A userscript was switched on or off. */
    public static void notifyFullSync() {
        EventBus.postDelayed(new Event.UserscriptNotifyReloadData(null), 0L);
    }

    /** The filter lists or the trusted sites changed. */
    public static void notifyChange() {
        EventBus.postDelayed(new Event.FilterNotifyReloadData(null), 0L);
        EventBus.postDelayed(new Event.TrustedSiteNotifyReloadData(null), 0L);
    }

    /** A trusted site was added or removed here. */
    public static void notifyLocalChange() {
        EventBus.postDelayed(new Event.TrustedSiteNotifyReloadData(null), 0L);
    }

    /** The bookmarks changed. */
    public static void notifyChanged() {
        EventBus.postDelayed(new Event.BookmarkNotifyReloadData(null), 0L);
    }
}
