/*
 * Listener that receives "stayapp" page messages from JsBridge, plus integer status changes.
 */
package app.callback;

public interface TaskCallback {
    void onStatusChanged(int status);

    void onAppMessage(String data);
}
