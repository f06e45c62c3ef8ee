/*
 * Receives the outcome of a full pull: null on success, otherwise an Error carrying a message.
 */
package app.compat;

public interface ErrorListener {
    void onError(Error error);
}
