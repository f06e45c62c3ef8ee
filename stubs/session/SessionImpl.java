// Stand-in for media3's package-private MediaSessionImpl as the shrunk session tasks use it: the player wrapper's
// current item index and position, and replacing the items (setMediaItems with a start index and position),
// handed on to the wrapped androidx.media3 Player.
package session;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

public class SessionImpl {
    public final Wrapper wrapper;

    public SessionImpl(Player player) {
        this.wrapper = new Wrapper(player);
    }

    public Object setItems(ControllerHandle controller, ImmutableList items, int startIndex, long startPositionMs) {
        List<MediaItem> mediaItems = new ArrayList<>();
        for (Object item : items) {
            mediaItems.add(item instanceof media.MediaItem ? ((media.MediaItem) item).item : (MediaItem) item);
        }
        if (startIndex < 0) {
            wrapper.player.setMediaItems(mediaItems, true);
        } else {
            wrapper.player.setMediaItems(mediaItems, startIndex, startPositionMs);
        }
        return null;
    }

    public static final class Wrapper {
        public final Player player;

        public Wrapper(Player player) {
            this.player = player;
        }

        public int getCurrentItemIndex() {
            return player.getCurrentMediaItemIndex();
        }

        public long getCurrentPosition() {
            return player.getCurrentPosition();
        }
    }
}
