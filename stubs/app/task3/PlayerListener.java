// Stand-in for media3 session internals with no public counterpart (BitmapCallbackTask kinds 0-5, not called by the app): the Player.Listener a session registers on its player.
package app.task3;

import androidx.media3.common.Player;

public class PlayerListener implements Player.Listener {
    public final SessionImpl session;
    public final PlayerWrapper player;

    public PlayerListener(SessionImpl session, PlayerWrapper player) {
        this.session = session;
        this.player = player;
    }
}
