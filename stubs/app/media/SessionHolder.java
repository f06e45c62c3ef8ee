// Stand-in for media3-session's session/player holder (MediaSessionImpl internals): the field chain
// DeferredActionTask kind 5 reads (holder.player.stateQueue).
package app.media;

import app.state.StateQueue;

public class SessionHolder {
    /** The wrapped player. */
    public static class Player {
        public StateQueue stateQueue;
    }

    public Player player;
}
