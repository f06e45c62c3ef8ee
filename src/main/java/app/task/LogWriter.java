package app.task;

/**
 * Receives log lines handed on by a LogCallback (OaidCallback's default log branch).
 */
public interface LogWriter {
    void write(String message);
}
