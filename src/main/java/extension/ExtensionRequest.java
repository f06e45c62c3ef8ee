package extension;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.zennodor.stay.MyApp;

import java.util.Locale;
import java.util.UUID;

/**
 * The device a user signs in from, as stored in users.device_info_json and sent with the user
 * (device_id, region, device_type, device_name, os_version, app_version).
 */
public final class ExtensionRequest {

    /** SharedPreferences "APP" key of the id this install made for itself. */
    private static final String DEVICE_ID_KEY = "DEVICE_ID";

    private static DeviceInfo deviceInfo;

    private ExtensionRequest() {
    }

    public static synchronized DeviceInfo getDeviceInfo() {
        if (deviceInfo == null) {
            deviceInfo = new DeviceInfo(MyApp.instance);
        }
        return deviceInfo;
    }

    public static final class DeviceInfo {
        /** A random id made once per install (no hardware id is read). */
        public final String deviceId;
        /** The country of the device locale, e.g. "CN". */
        public final String region;
        public final String deviceType;
        public final String deviceName;
        public final String osVersion;
        public final String appVersion;

        DeviceInfo(Context context) {
            this.deviceId = installId(context);
            this.region = Locale.getDefault().getCountry();
            this.deviceType = "android";
            this.deviceName = Build.MANUFACTURER + " " + Build.MODEL;
            this.osVersion = Build.VERSION.RELEASE;
            this.appVersion = versionName(context);
        }

        private static String installId(Context context) {
            if (context == null) {
                return "";
            }
            SharedPreferences prefs = context.getSharedPreferences("APP", Context.MODE_PRIVATE);
            String id = prefs.getString(DEVICE_ID_KEY, null);
            if (id == null || id.isEmpty()) {
                id = UUID.randomUUID().toString().toUpperCase(Locale.ROOT);
                prefs.edit().putString(DEVICE_ID_KEY, id).apply();
            }
            return id;
        }

        private static String versionName(Context context) {
            if (context == null) {
                return "";
            }
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                return info.versionName != null ? info.versionName : "";
            } catch (Exception e) {
                return "";
            }
        }
    }
}
