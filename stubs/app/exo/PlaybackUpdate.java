// Stand-in for ExoPlayerImpl's PlaybackInfoUpdate as the listener event reads it: the new playback info's state.
package app.exo;

public class PlaybackUpdate {
    public final PlaybackInfo playbackInfo;

    public PlaybackUpdate(PlaybackInfo playbackInfo) {
        this.playbackInfo = playbackInfo;
    }

    public static class PlaybackInfo {
        public final int playbackState;

        public PlaybackInfo(int playbackState) {
            this.playbackState = playbackState;
        }
    }
}
