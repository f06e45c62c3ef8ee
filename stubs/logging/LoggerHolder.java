// Stand-in for a shrunk Bugsnag holder of its logger (app.startup.StartupTask kind 9).
package logging;

import com.bugsnag.android.J0_2;

public class LoggerHolder {
    public final J0_2 logger;

    public LoggerHolder(J0_2 logger) {
        this.logger = logger;
    }
}
