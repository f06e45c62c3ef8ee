// Stand-in for the renamed com.arthenica.ffmpegkit.Log (FFmpegKit is not served): one log line of a session.
package transcode;

public final class TranscodeLog {
    public final long sessionId;
    public final int level;
    public final String message;

    public TranscodeLog(long sessionId, int level, String message) {
        this.sessionId = sessionId;
        this.level = level;
        this.message = message;
    }
}
