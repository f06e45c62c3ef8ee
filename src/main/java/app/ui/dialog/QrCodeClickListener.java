/*
 * Handles the save and close buttons of QrCodeFragment. Action 0 saves the fragment's current
 * qrContent to the gallery under a name built from a fixed prefix and the time of the click. Any
 * other action dismisses the page stack.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

import app.web.ViewUtils;

import app.util.PathUtils;

public final class QrCodeClickListener implements View.OnClickListener {
    public final int action;

    public final QrCodeFragment owner;

    public QrCodeClickListener(QrCodeFragment fragment, int action) {
        this.action = action;
        this.owner = fragment;
    }
		
    @Override
    public final void onClick(View v) {
        QrCodeFragment fragment;
        Context context;
        fragment = owner;
        switch (action) {
            case 0:
                context = fragment.requireContext();
                // The time is read at click time, so each save gets a name of its own.
                String fileName = PathUtils.withTimestamp(System.currentTimeMillis(), "StayQRCode");
                ViewUtils.saveImageToGallery(context, fragment.qrContent, fileName);
                break;
            default:
                fragment.getStack().dismiss();
                break;
        }
    }
}
