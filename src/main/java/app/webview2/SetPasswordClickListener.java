/*
 * Click listener for SetPasswordActivity whose action code, fixed at construction, picks the
 * effect: 0 closes the activity, and any other value calls its submit().
 */
package app.webview2;

import android.view.View;

import com.zennodor.stay.ui.module.login.SetPasswordActivity;

public final class SetPasswordClickListener implements View.OnClickListener {
    public final int action;

    public SetPasswordClickListener(SetPasswordActivity setPasswordActivity, int i) {
        this.action = i;
        this.activity = setPasswordActivity;
    }

    public final SetPasswordActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                int i = SetPasswordActivity.DEFAULT_VALUE;
                this.activity.finish();
                return;
            default:
                int i2 = SetPasswordActivity.DEFAULT_VALUE;
                this.activity.submit();
                return;
        }
    }
}
