// Stand-in for media3 session internals with no public counterpart (BitmapCallbackTask kinds 0-5, not called by the app): media3 session PlayerInfo (a snapshot of the player state).
package app.task3;

public class PlayerInfo {
    public final Object[] values;
    /** The session position the controller last took. */
    public PositionInfo positionInfo;

    public PlayerInfo(Object... values) {
        this.values = values;
    }

    /** A copy with another position. */
    public PlayerInfo withPositionInfo(PositionInfo positionInfo) {
        PlayerInfo copy = new PlayerInfo(values);
        copy.positionInfo = positionInfo;
        return copy;
    }
}
