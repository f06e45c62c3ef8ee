package pages;

/**
 * One opened mini-app page as SegmentCallback.openedPages keeps it: the entry's title and url and
 * the activity class it was opened in.
 */
public class SyncUserScriptDao {
    public String title;
    public String url;
    public Class activityClass;
}
