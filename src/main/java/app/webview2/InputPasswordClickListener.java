/*
 * Routes a click on the password input screen by its action value: 0 closes the screen, 1 posts
 * the entered address to the reset-mail endpoint, and any other value calls the activity's login.
 * The reply to the reset request goes to ResetMailResponseHandler with action 0, and request
 * failures go to an ErrorLoggingLambda.
 */
package app.webview2;

import G7.x_2;

import android.view.View;

import com.zennodor.stay.ui.module.login.InputPasswordActivity;

import api.ApiClient;
import app.callbacks.ErrorLoggingLambda;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class InputPasswordClickListener implements View.OnClickListener {
    public final int action;
    public final InputPasswordActivity activity;

    public InputPasswordClickListener(InputPasswordActivity inputPasswordActivity, int i) {
        action = i;
        activity = inputPasswordActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.finish();
                return;
            case 1:
                InputPasswordActivity inputPasswordActivity = activity;
                String mail = inputPasswordActivity.mail;
                // mail must be set before a reset click; if it is unset the Kotlin helper throws
                // UninitializedPropertyAccessException and no request is sent.
                if (mail == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mail");
                    throw null;
                }
                Pair pair = new Pair("mail", mail);
                ResetMailResponseHandler resetMailResponseHandler = new ResetMailResponseHandler(inputPasswordActivity, 0);
                ErrorLoggingLambda errorLoggingLambda = new ErrorLoggingLambda(18);
                ApiClient.request("/user/reset-target-mail", x_2.G(pair), resetMailResponseHandler, errorLoggingLambda, 4);
                return;
            default:
                activity.login();
                return;
        }
    }
}
