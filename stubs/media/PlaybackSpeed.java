// Stand-in for the shrunk view of media3's PlaybackParameters (speed, pitch and their bundle keys).
package media;

public class PlaybackSpeed {
    public static final String KEY_SPEED = "0";
    public static final String KEY_PITCH = "1";

    public final float speed;
    public final float pitch;

    public PlaybackSpeed(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
