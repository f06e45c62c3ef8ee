package com.zennodor.stay.ui.widget;

/** Answer to a page's permission request (geolocation, camera/microphone), given once the user or the stored site setting decides. */
public interface PermissionAnswer {
    void onGranted();

    void onDenied();
}
