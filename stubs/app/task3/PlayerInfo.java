// Stand-in for media3 session internals with no public counterpart (BitmapCallbackTask kinds 0-5, not called by the app): media3 session PlayerInfo (a snapshot of the player state).
package app.task3;

public class PlayerInfo {
    public final Object[] values;

    public PlayerInfo(Object... values) {
        this.values = values;
    }
}
