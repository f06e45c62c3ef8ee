/*
 * Outcome callback: an Error on failure, null when saveRules finishes.
 */
package app.filter;

public interface ErrorCallback {

    void onError(Error err);
}
