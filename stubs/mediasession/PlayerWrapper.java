// Stand-in for media3-session's package-private PlayerWrapper (a ForwardingPlayer): the calls the session code makes.
package mediasession;

import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;

/**
 * Forwards each call to the held Player; unlike media3's PlayerWrapper, it is not itself a
 * ForwardingPlayer.
 */
public class PlayerWrapper {
    public final Player player;

    public PlayerWrapper(Player player) {
        this.player = player;
    }

    public void setTrackSelection(TrackSelectionParameters parameters) {
        player.setTrackSelectionParameters(parameters);
    }

    public void setSurface(SurfaceHolderWrapper surface) {
        if (surface == null) {
            player.clearVideoSurface();
        } else {
            player.setVideoSurface(surface.surface);
        }
    }

    public boolean isCommandAvailable(int command) {
        return player.isCommandAvailable(command);
    }

    public Timeline getTimeline() {
        return player.getCurrentTimeline();
    }

    public void removeItem(int index) {
        player.removeMediaItem(index);
    }
}
