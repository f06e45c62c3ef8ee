// Stand-in for com.umeng.commonsdk.UMConfigure (Umeng common SDK, not served here): init is recorded
// locally and getOaid answers with a fixed local OAID. Nothing is sent anywhere.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public final class UMConfigure {
    private static final String TAG = "UMConfigure";
    /** The OAID handed to every getOaid listener. */
    public static final String LOCAL_OAID = "00000000-0000-0000-0000-000000000000";

    public static volatile String appKey;
    public static volatile String channel;
    public static volatile boolean initialized;

    private UMConfigure() {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        initialized = true;
        Log.i(TAG, "init appKey=" + appKey + " channel=" + channel + " deviceType=" + deviceType);
    }

    public static void getOaid(Context context, OnGetOaidListener listener) {
        Log.i(TAG, "getOaid -> " + LOCAL_OAID);
        if (listener != null) {
            listener.onGetOaid(LOCAL_OAID);
        }
    }
}
