// Stand-in for WorkManager's androidx.work.impl.foreground.SystemForegroundService (work-runtime is not on the class
// path): the lifecycle service WorkManager runs foreground work in; f = its log tag.
package androidx.work.impl.foreground;

public class SystemForegroundService extends androidx.lifecycle.LifecycleService {
    public static final String f = "WM-SystemFgService";
}
