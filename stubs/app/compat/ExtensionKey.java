// Stand-in for WorkManager internals (WorkManager is not on the class path; BitmapCallbackTask kinds 16/17, not called by the app): the key a WorkScheduler schedules.
package app.compat;

public class ExtensionKey {
}
