/*
 * Single-method callback taking one message; HandlerQueue accepts it as the task it posts.
 */
package app.compat;

public interface LogCallback {
    void log(String message);
}
