// Stand-in for the humanized name of Fetch2's DownloadNotification as a group notification action reads it.
package downloads;

public class NotificationEntry {
    public String namespace;
    public int downloadId;
}
