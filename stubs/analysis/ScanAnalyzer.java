// Stand-in for jenly1314 camera-scan's AdaptiveCameraConfig (not served here): the camera config a scan starts with,
// back-facing lens and target sizes picked from the screen.
package analysis;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Size;

import androidx.camera.core.CameraSelector;

public class ScanAnalyzer {
    public final Context context;
    public final int lensFacing = CameraSelector.LENS_FACING_BACK;
    public final Size previewSize;
    public final Size analysisSize;

    public ScanAnalyzer(Context context) {
        this.context = context;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        this.previewSize = new Size(shortSide, longSide);
        // Analysis frames need no more than 1080p for decoding.
        int analysisShort = Math.min(shortSide, 1080);
        this.analysisSize = new Size(analysisShort, Math.round(analysisShort * (longSide / (float) Math.max(shortSide, 1))));
    }
}
