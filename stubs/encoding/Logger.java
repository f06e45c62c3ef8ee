// Stand-in for the shrunk logger interface of the CameraX encoder callbacks: log(level, message, error).
package encoding;

public interface Logger {
    void log(int level, String message, Throwable error);
}
