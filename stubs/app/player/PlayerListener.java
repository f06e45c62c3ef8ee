// Stand-in for media3's Player.Listener with onPlaybackStateChanged under the name the code uses: hands on to it.
package app.player;

import androidx.media3.common.Player;

public interface PlayerListener extends Player.Listener {
    default void onPlaybackChanged(int playbackState) {
        onPlaybackStateChanged(playbackState);
    }
}
