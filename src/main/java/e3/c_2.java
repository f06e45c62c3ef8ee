package e3;

import android.webkit.GeolocationPermissions;

import com.zennodor.stay.ui.widget.PermissionAnswer;

/** Answers a page's geolocation prompt (ChromeClient, kind 24): the origin gets the decision, not remembered by WebView. */
public final class c_2 implements PermissionAnswer {
    public final int kind;
    public final GeolocationPermissions.Callback callback;
    public final String origin;

    public c_2(GeolocationPermissions.Callback callback, int kind, String origin) {
        this.callback = callback;
        this.kind = kind;
        this.origin = origin;
    }

    @Override
    public void onGranted() {
        callback.invoke(origin, true, false);
    }

    @Override
    public void onDenied() {
        callback.invoke(origin, false, false);
    }
}
