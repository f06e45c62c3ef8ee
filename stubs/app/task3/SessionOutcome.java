// Stand-in for media3's SessionResult (a result code sent back for a controller command).
package app.task3;

public class SessionOutcome {
    public final int resultCode;

    public SessionOutcome(int resultCode) {
        this.resultCode = resultCode;
    }
}
