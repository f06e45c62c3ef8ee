// Stand-in for CameraX internals with no public counterpart (BitmapCallbackTask kinds 27/28): the capture bookkeeping cleared on shutdown.
package app.capture;

import java.util.ArrayList;
import java.util.List;

public class CaptureRegistry {
    public final Object lock = new Object();
    public final List<Object> pending = new ArrayList<>();
    public final List<Object> active = new ArrayList<>();
    public final List<Object> completed = new ArrayList<>();
    public final List<Object> failed = new ArrayList<>();
    public int count;
}
