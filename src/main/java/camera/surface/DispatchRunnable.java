/*
 * Wraps a surface request so either of two actions on it can be handed around as a Runnable, with
 * the action fixed by the mode given at construction.
 */
package camera.surface;

import y.r0_2;

/**
 * Runs one of two actions on a surface request: mode 0 calls d(), any other mode cancels h.
 */
public final class DispatchRunnable implements Runnable {

    public final int mode;
    public final r0_2 request;

    public DispatchRunnable(final r0_2 request, final int mode) {
        this.mode = mode;
        this.request = request;
    }

    @Override
    public final void run() {
        // Any mode other than 0, negative included, takes the cancel branch, which passes true to
        // cancel on h.
        switch(mode) {
            case 0: {
                this.request.d();
                return;
            } default: {
                this.request.h.cancel(true);
                return;
            }
        }

    }

}
