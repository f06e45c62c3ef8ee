package app.browser.tab2;

import android.os.Bundle;

/** Receives a WebView's saved state (BitmapCallbackTask kind 11 hands it over on the UI thread). */
public interface StateCallback {
    void onReceiveValue(Bundle state);
}
