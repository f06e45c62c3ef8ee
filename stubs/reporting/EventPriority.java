// Stand-in for Bugsnag's TaskType (not served here): the background queue a task runs on.
package reporting;

public enum EventPriority {
    ERROR_REQUEST,
    SESSION_REQUEST,
    IO,
    INTERNAL_REPORT,
    DEFAULT
}
