/*
 * Handles clicks on the mail login screen: action 0 finishes the activity, and every other value,
 * not only 1, calls its login method.
 */
package app.webview2;

import android.view.View;

import com.zennodor.stay.ui.module.login.LoginMailActivity;

public final class LoginMailClickListener implements View.OnClickListener {
    /**
     * Fixed per instance, so one listener object serves a single button.
     */
    public final int action;
    public final LoginMailActivity activity;

    public LoginMailClickListener(LoginMailActivity loginMailActivity, int i) {
        action = i;
        activity = loginMailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.finish();
                return;
            default:
                activity.login();
                return;
        }
    }
}
