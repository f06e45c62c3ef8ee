package app.ui.dialog;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import account.user.UserSession;

import app.click.DismissClickListener;
import app.download.MediaType;

import com.zennodor.stay.R;
import com.zennodor.stay.ui.module.account.SubscribeActivity;

import filter.ConfirmDialogClickListener;

import kotlin.jvm.internal.Intrinsics;

import membership.HandoffStates;

/**
 * Buttons of the download sheet (DownloadDialogFragment), by kind: 0 the membership banner opens
 * the subscription screen; 1 cancel closes the sheet; 2 confirm starts the download, where a video
 * download without the premium plan first asks to spend one point (ConfirmDialogClickListener
 * consumes it and then starts the download); 3 opens the folder picker, whose choice becomes the
 * download directory (DownloadInfoCallback kind 1).
 */
public final class DialogActionListener implements View.OnClickListener {
    public final DownloadDialogFragment fragment;
    public final int kind;

    public DialogActionListener(DownloadDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        DownloadDialogFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                fragment.startActivity(new Intent(fragment.requireContext(), SubscribeActivity.class));
                return;
            case 1:
                fragment.getStack().close();
                return;
            case 2:
                if (fragment.mediaType == MediaType.Video && !Intrinsics.areEqual(UserSession.getInstance().plan, HandoffStates.premium)) {
                    new AlertDialog.Builder(fragment.requireContext())
                            .setTitle(R.string.pfehc)
                            .setMessage(R.string.dndc)
                            .setNegativeButton(R.string.cancel_action, new DismissClickListener(0))
                            .setPositiveButton(R.string.pfehc, new ConfirmDialogClickListener(4, fragment))
                            .show();
                } else {
                    fragment.startDownload(null);
                }
                return;
            default:
                fragment.getStack().push(new DirectoryPickerFragment(new DownloadInfoCallback(fragment, 1)));
                return;
        }
    }
}
