// Stand-in for media3 session internals with no public counterpart (BitmapCallbackTask kinds 0-5, not called by the app): media3 session PlayerWrapper, a ForwardingPlayer handing on to the real player.
package app.task3;

import androidx.media3.common.ForwardingPlayer;
import androidx.media3.common.Player;

public class PlayerWrapper extends ForwardingPlayer {
    public PlayerWrapper(Player player) {
        super(player);
    }

    public Object createSessionPositionInfo() {
        return null;
    }

    public Object createPositionInfo() {
        return null;
    }
}
