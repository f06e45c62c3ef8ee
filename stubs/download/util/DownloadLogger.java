// Stand-in for Fetch2 internals (Fetch2 is not served; BitmapCallbackTask kinds 14/15/24/26, not called by the app): Logger.
package download.util;

public class DownloadLogger {
    public void debug(String message) {
        android.util.Log.d("Fetch", message);
    }

    public void error(String message, Throwable throwable) {
        android.util.Log.e("Fetch", message, throwable);
    }
}
