// Stand-in for a media3-session player-state job holder (internal): the field DeferredActionTask kind 5 reads.
package app.session;

public class SessionTracker {
    /** A media.SessionHolder. */
    public Object holder;
}
