/*
 * What opening one Database wrapper's file found: whether it was upgraded and from which version.
 * needsHistoryReset follows an upgrade: stored tab history (tabs.history_data) written by an older
 * version can't be restored. A file's upgrade is reported to the first wrapper opened after it.
 */
package storage;

public class ConnectionState {
    public final boolean upgraded;
    public final int oldVersion;
    public boolean needsHistoryReset;

    public ConnectionState(boolean upgraded, int oldVersion) {
        this.upgraded = upgraded;
        this.oldVersion = oldVersion;
        this.needsHistoryReset = upgraded;
    }
}
