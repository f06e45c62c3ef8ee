// Stand-in for Bugsnag's shrunk DeviceDataCollector (not served): its context (app.startup.StartupTask default kind).
package device;

import android.content.Context;

public class DeviceInfo {
    public Context context;
}
