// Stand-in for the shrunk media3 MediaController as its implementation reports to it.
package mediasession;

public class SessionController {
    public media.MediaInfo mediaInfo;

    public media.MediaInfo getMediaInfo() {
        return mediaInfo;
    }
}
