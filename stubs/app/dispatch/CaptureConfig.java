// Stand-in for CameraX's CaptureConfig (androidx.camera.core.impl, shrunk field names): template type, capture surfaces and options.
package app.dispatch;

import java.util.ArrayList;
import java.util.List;

public class CaptureConfig {
    public int templateType = -1;
    public List captures = new ArrayList();
    public Object options;
}
