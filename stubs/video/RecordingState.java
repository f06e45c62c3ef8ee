// Stand-in for the shrunk state holder of CameraX's Recorder (state = the recorder state ordinal).
package video;

public class RecordingState {
    public int state;
}
