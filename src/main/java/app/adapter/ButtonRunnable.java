/*
 * Runnable that switches a PrimaryButton's loading state when run, so the change can be posted to
 * run later or on another thread.
 */
package app.adapter;

import com.zennodor.stay.ui.widget.PrimaryButton;
import com.zennodor.stay.ui.widget.STButton;

public final class ButtonRunnable implements Runnable {
    public final int mode;
    public final PrimaryButton button;

    public ButtonRunnable(PrimaryButton button, int mode) {
        this.mode = mode;
        this.button = button;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        PrimaryButton button = this.button;
        // Mode 0 stops loading; every other mode starts it.
        switch(mode) {
            case 0:
                STButton.stopLoading(button);
                break;
            default:
                STButton.startLoading(button);
        }

    }
}
