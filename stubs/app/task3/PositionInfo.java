// Stand-in for media3's SessionPositionInfo: the event time a position report was taken at, and the position.
package app.task3;

public class PositionInfo {
    public final long eventTimeMs;
    public final long positionMs;

    public PositionInfo(long eventTimeMs, long positionMs) {
        this.eventTimeMs = eventTimeMs;
        this.positionMs = positionMs;
    }
}
