// Stand-in for Bugsnag's internal Logger (error with a cause): hands on to android.util.Log.
package analytics;

import android.util.Log;

public class ErrorLogger {
    public void logError(String message, Throwable error) {
        Log.e("Bugsnag", message, error);
    }
}
