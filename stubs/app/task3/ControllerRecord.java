// Stand-in for media3's MediaSession.ControllerInfo as session tasks pass it on.
package app.task3;

public class ControllerRecord {
    public final String packageName;
    public final int uid;

    public ControllerRecord(String packageName, int uid) {
        this.packageName = packageName;
        this.uid = uid;
    }
}
