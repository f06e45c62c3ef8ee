// Stand-in for CameraX Recorder's output handle (internal): the fields DeferredActionTask kind 1 uses.
package app.video;

import java.util.concurrent.Future;

public class OutputHandle {
    public boolean cancelled;
    public Future timeoutFuture;
}
