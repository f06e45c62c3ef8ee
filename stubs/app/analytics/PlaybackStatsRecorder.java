// Stand-in for media3's PlaybackStatsListener per-session tracker: the frame counters and last load type it keeps.
package app.analytics;

public class PlaybackStatsRecorder {
    public long droppedFrames;
    public long renderedFrames;
    public int loadDataType;
}
