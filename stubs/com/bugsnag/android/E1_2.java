// Stand-in for the shrunk name of Bugsnag's system broadcast receiver (b = the client, d = its registration holder).
package com.bugsnag.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class E1_2 extends BroadcastReceiver {
    public Object b;
    public Object d;

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
