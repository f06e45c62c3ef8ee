// Stand-in for WorkManager internals (WorkManager is not on the class path; BitmapCallbackTask kinds 16/17, not called by the app): the settings a WorkScheduler schedules with.
package app.config;

public class Settings {
}
