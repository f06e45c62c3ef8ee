// Stand-in for Bugsnag Performance's ViewLoadPhase (not served): the activity load phases and their span names.
package app.instrument;

public enum ActivityPhase {
    CREATE("Create"),
    START("Start"),
    RESUME("Resume");

    public final String phaseName;

    ActivityPhase(String phaseName) {
        this.phaseName = phaseName;
    }
}
