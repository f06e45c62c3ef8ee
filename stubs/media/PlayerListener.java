// Stand-in for a shrunk media3 listener told of a changed value with the current media info.
package media;

public interface PlayerListener {
    void onValueChanged(Integer value, MediaInfo info);
}
