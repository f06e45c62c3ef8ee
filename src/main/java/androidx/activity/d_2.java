package androidx.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.zennodor.stay.R;
import com.zennodor.stay.ui.module.account.OldAccountActivity;

import account.OldAccountViewModel;
import app.ui.ToastUtils;

/**
 * The shrunk androidx.activity runnable class that the shrinker merged with app runnables, created as
 * new d_2(kind, target). Only kind 25 is called: OldAccountActivity shows the user's code (its view
 * model's userCode) in a dialog whose button copies it to the clipboard.
 */
public final class d_2 implements Runnable {
    public final int kind;
    public final Object target;

    public d_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (kind == 25) {
            OldAccountActivity activity = (OldAccountActivity) target;
            if (activity.isFinishing()) {
                return;
            }
            OldAccountViewModel viewModel = (OldAccountViewModel) activity.getViewModel();
            String code = viewModel != null ? viewModel.userCode.get() : null;
            if (code == null) {
                return;
            }
            String userCode = code.trim();
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.g1_user_code_title)
                    .setMessage(userCode)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(R.string.g1_copy, (dialog, which) -> {
                        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        if (clipboard != null) {
                            clipboard.setPrimaryClip(ClipData.newPlainText("user code", userCode));
                            ToastUtils.showToast(activity.getString(R.string.g1_copied));
                        }
                    })
                    .show();
        }
    }
}
