/*
 * Dialog click listener that settles a pending WebView SSL error: mode 0 proceeds with the load
 * and any other mode cancels it.
 */
package app.adapter;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public final class SslErrorDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final SslErrorHandler handler;

    public SslErrorDialogListener(SslErrorHandler sslErrorHandler, int i) {
        this.mode = i;
        this.handler = sslErrorHandler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The index of the clicked button is ignored; only the mode fixed at construction decides.
        switch (this.mode) {
            case 0:
                this.handler.proceed();
                return;
            default:
                this.handler.cancel();
                return;
        }
    }
}
