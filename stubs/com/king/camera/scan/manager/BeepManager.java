// Stand-in for jenly1314 camera-scan's BeepManager (not served here): the scan beep/vibrate helper; close() frees it.
package com.king.camera.scan.manager;

import android.content.Context;

import java.io.Closeable;

public class BeepManager implements Closeable {
    public final Context context;
    public boolean playBeep;
    public boolean vibrate;

    public BeepManager(Context context) {
        this.context = context;
    }

    @Override
    public void close() {
        playBeep = false;
        vibrate = false;
    }
}
