// Stand-in for a shrunk library owner of a HandlerThread (app.startup.StartupTask kind 11 starts it).
package worker;

import android.os.HandlerThread;

public class HandlerThreadHost {
    public HandlerThread handlerThread = new HandlerThread("worker");
}
