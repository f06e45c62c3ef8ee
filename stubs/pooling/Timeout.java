// Stand-in for a shrunk library keep-alive setting: a task runner (or settings object) and a time unit.
package pooling;

import java.util.concurrent.TimeUnit;

public class Timeout {
    public final Object settings;
    public final TimeUnit timeUnit;

    public Timeout(Object settings, TimeUnit timeUnit) {
        this.settings = settings;
        this.timeUnit = timeUnit;
    }
}
