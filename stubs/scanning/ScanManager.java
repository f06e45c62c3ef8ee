// Stand-in for jenly1314 camera-scan's BaseCameraScan (com.king.camera.scan, not served here), fields under the names
// the code uses: the activity and preview, its config, provider future, bound camera, torch view and managers.
// It is also the camera-scan class under its shrunk name i7.c_2 (b = lifecycle owner, c = preview, d = analysis executor),
// which DeferredTask's camera start reads.
package scanning;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.camera.core.Camera;
import androidx.camera.core.TorchState;
import androidx.camera.view.PreviewView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import analysis.ScanAnalyzer;
import com.king.camera.scan.manager.AmbientLightManager;
import com.king.camera.scan.manager.BeepManager;
import futures.CameraFuture;
import options.ScanOptions;

public class ScanManager extends i7.c_2 {
    public final ComponentActivity activity;
    public final PreviewView previewView;
    /** The camera config (AdaptiveCameraConfig); made on the first start. */
    public ScanAnalyzer analyzer;
    public CameraFuture cameraProviderFuture;
    public Camera camera;
    public ScanOptions options;
    public View flashlightView;
    /** The result callback (OnScanResultCallback): the scanning activity. */
    public Object callback;
    public volatile boolean isAnalyzing = true;
    public AmbientLightManager ambientLightManager;
    public BeepManager beepManager;
    public ExecutorService executor;

    public ScanManager(ComponentActivity activity, PreviewView previewView) {
        this.activity = activity;
        this.previewView = previewView;
        this.executor = Executors.newSingleThreadExecutor();
        this.beepManager = new BeepManager(activity);
        this.ambientLightManager = new AmbientLightManager(activity);
        this.b = activity;
        this.c = previewView;
        this.d = this.executor;
    }

    public boolean isTorchEnabled() {
        if (camera == null) {
            return false;
        }
        Integer state = camera.getCameraInfo().getTorchState().getValue();
        return state != null && state == TorchState.ON;
    }
}
