// Stand-in for media3's PlayerWrapper as a session task hands it on (wraps the real player).
package app.task3;

import androidx.media3.common.Player;

public class SessionPlayer {
    public final Player player;

    public SessionPlayer(Player player) {
        this.player = player;
    }
}
