// Stand-in for the renamed com.arthenica.ffmpegkit.FFmpegSession (FFmpegKit is not served): the arguments of one
// FFmpeg run and, once FFmpegKitConfig.ffmpegExecute has run it, its state (1 CREATED, 2 RUNNING, 3 FAILED,
// 4 COMPLETED), return code and failure message.
package transcode;

import app.callback.ExitCode;

public final class TranscodeSession {
    private static long nextId = 1;

    public final long sessionId;
    public final String[] arguments;
    public final Object logRedirectionStrategy;
    public int state = 1;
    public ExitCode exitCode;
    public String failureMessage;

    public TranscodeSession(String[] arguments, Object logRedirectionStrategy) {
        synchronized (TranscodeSession.class) {
            this.sessionId = nextId++;
        }
        this.arguments = arguments;
        this.logRedirectionStrategy = logRedirectionStrategy;
    }
}
