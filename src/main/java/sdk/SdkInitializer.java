package sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Starts the third-party SDKs that may only run once the user has accepted the privacy policy
 * (prefs APP / POLICY_ACCEPT): MyApp calls it on a consented start, the consent sheet right after
 * acceptance. Umeng and Bugsnag are started by the callers themselves; this registers the app with
 * the WeChat OpenSDK so login and pay can hand over to WeChat. Without consent it does nothing,
 * and it runs at most once per process.
 */
public final class SdkInitializer {
    private static final String TAG = "SdkInitializer";

    /** The WeChat app id, the same placeholder the login and subscribe screens register. */
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    /** The process-wide WeChat API, once registered. */
    public static IWXAPI wxApi;

    private static boolean started;

    private SdkInitializer() {
    }

    public static synchronized void init(Context context) {
        if (started) {
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SharedPreferences prefs = app.getSharedPreferences("APP", 0);
        if (!prefs.getBoolean("POLICY_ACCEPT", false)) {
            return;
        }
        started = true;
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(app, WECHAT_APP_ID, true);
            boolean registered = api.registerApp(WECHAT_APP_ID);
            wxApi = api;
            Log.i(TAG, "WeChat OpenSDK registered: " + registered);
        } catch (RuntimeException e) {
            com.bugsnag.android.m_2.l(e);
        }
    }

    public static synchronized boolean isStarted() {
        return started;
    }
}
