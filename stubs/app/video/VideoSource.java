// Stand-in for CameraX Recorder's video-encoder source state (internal): the members DeferredActionTask kind 1 uses.
package app.video;

import java.util.concurrent.Future;

import app.codec.CodecSession;

public class VideoSource {
    public int state;
    public Object pendingStart;
    public OutputHandle outputHandle;
    public Future timeoutFuture;
    public CodecSession session;

    public void finishStop() {
    }

    public static void release(CodecSession session) {
    }
}
