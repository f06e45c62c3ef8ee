/*
 * Handles two scan-screen buttons chosen by action: 0 opens the system image picker, and any other
 * value toggles the camera torch through the activity's ScanManager.
 */
package app.click;

import android.content.Intent;
import android.view.View;

import com.zennodor.stay.ui.ScanActivity;

import androidx.camera.core.Camera;

import scanning.ScanManager;

public final class ScanActionClickListener implements View.OnClickListener {
    public final int action;
    public final ScanActivity activity;

    public ScanActionClickListener(ScanActivity scanActivity, int i) {
        this.action = i;
        this.activity = scanActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                ScanActivity this$0 = this.activity;
                int flag = ScanActivity.DEFAULT_FLAG;
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setType("image/*");
                // Request code 1 lets the activity recognise the picker's reply when it receives
                // the result.
                this$0.startActivityForResult(intent, 1);
                return;
            default:
                ScanActivity this$02 = this.activity;
                ScanManager scanner = this$02.scanManager;
                if (scanner != null) {
                    boolean torchOn = scanner.isTorchEnabled();
                    // The target state is the opposite of the current one; a lit torch is switched
                    // off.
                    boolean z = !torchOn;
                    Camera camera = scanner.camera;
                    // Only toggle the torch when the camera reports a flash unit
                    if (camera != null && camera.getCameraInfo().hasFlashUnit()) {
                        scanner.camera.getCameraControl().enableTorch(z);
                    }
                    // The button's selected state follows the target even without a flash unit, so
                    // it can show on while the torch stays off.
                    View view = this$02.flashlightButton;
                    if (view != null) {
                        view.setSelected(z);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
