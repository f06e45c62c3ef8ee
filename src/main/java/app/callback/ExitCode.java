package app.callback;

/** Return code of an FFmpeg session (FFmpegKit's ReturnCode): 0 success, 255 cancelled, anything else failure. */
public final class ExitCode {
    public final int value;

    public ExitCode(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
