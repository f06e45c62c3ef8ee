// Stand-in for the shrunk name of the camera-scan library's BaseCameraScan (king camera-scan; not served):
// b = lifecycle owner, c = preview view, d = analysis executor, f = camera provider future, g = bound camera,
// h = camera config, i = analyzer.
package i7;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public class c_2 {
    public androidx.lifecycle.LifecycleOwner b;
    public androidx.camera.view.PreviewView c;
    public Executor d;
    public Future f;
    public Object g;
    public com.king.camera.scan.config.AdaptiveCameraConfig h;
    public Object i;
}
