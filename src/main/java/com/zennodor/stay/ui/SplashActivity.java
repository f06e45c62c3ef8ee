/*
 * Forwards the intent that started it, with its extras and data intact, to MainActivity, then
 * finishes so the splash does not stay on the back stack.
 */
package com.zennodor.stay.ui;

import android.os.Bundle;

import host.HostLifecycleOwner;

public final class SplashActivity extends HostLifecycleOwner {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        var intent = getIntent();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
