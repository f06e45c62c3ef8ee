// Stand-in for the shrunk name of androidx.media3.common.Player.Listener (C = onPlaybackStateChanged): hands the state on to C.
package g1;

import androidx.media3.common.Player;

public interface V_2 extends Player.Listener {
    void C(int state);

    @Override
    default void onPlaybackStateChanged(int playbackState) {
        C(playbackState);
    }
}
