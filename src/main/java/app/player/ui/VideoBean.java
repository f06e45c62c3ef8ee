/*
 * Plain holder for a video's title, size, timing, playback and fetch flags and source URL.
 * toString lists all of them and quotes title and srcUrl.
 */
package app.player.ui;

public final class VideoBean {

    public String title;
    public int width;
    public int height;
    public float currentTime;
    public float duration;
    public boolean playing;
    public String srcUrl;
    public boolean fetching;

    @Override
    public final String toString() {
        return "STVideoBean{title='" + this.title + '\'' + ", width=" + this.width + ", height=" + this.height + ", currentTime=" + this.currentTime + ", duration=" + this.duration + ", isPlaying=" + this.playing + ", srcUrl='" + this.srcUrl + '\'' + ", isFetching=" + this.fetching + '}';
    }
}
