/*
 * Runnable that toggles the loading animation of an STActivityIndicatorView when run, so the
 * change can be posted elsewhere.
 */
package app.adapter;

import com.zennodor.stay.ui.widget.STActivityIndicatorView;

public final class IndicatorRunnable implements Runnable {
    public final int mode;
    public final STActivityIndicatorView view;

    public IndicatorRunnable(STActivityIndicatorView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        STActivityIndicatorView view = this.view;
        // This is the reverse of ButtonRunnable: mode 0 starts loading and any other mode stops
        // it.
        switch(mode) {
            case 0:
                STActivityIndicatorView.startLoading(view);
                break;
            default:
                STActivityIndicatorView.stopLoading(view);
        }

    }
}
