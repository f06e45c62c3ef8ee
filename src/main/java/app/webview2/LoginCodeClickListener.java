/*
 * Routes a click on the verification code screen by action: 0 closes the screen, 1 opens a link
 * taken from the mail info in an external viewer, and any other value posts the address again to
 * one of two endpoints. That endpoint is chosen by the activity's isReset flag, and its reply goes
 * to a CallbackHandler.
 */
package app.webview2;

import G7.x_2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zennodor.stay.ui.module.login.LoginCodeActivity;

import java.util.HashMap;

import api.ApiClient;
import app.callbacks.ErrorLoggingLambda;
import app.handler.CallbackHandler;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class LoginCodeClickListener implements View.OnClickListener {
    public final int action;
    public final LoginCodeActivity activity;

    public LoginCodeClickListener(LoginCodeActivity loginCodeActivity, int i) {
        action = i;
        activity = loginCodeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.finish();
                return;
            case 1:
                // mailInfo and its jump_url entry are both optional; if either is missing the
                // click does nothing.
                HashMap extraInfo = activity.mailInfo;
                if (extraInfo != null) {
                    String jumpUrl = (String) extraInfo.get("jump_url");
                    if (jumpUrl != null) {
                        try {
                            // ACTION_VIEW lets the system pick an app for the parsed URI; any
                            // exception from startActivity is caught, so a link nothing can open
                            // leaves the screen unchanged.
                            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(jumpUrl)));
                        } catch (Exception e) {
                            // no activity can open the link
                        }
                    }
                }
                return;
            default:
                LoginCodeActivity loginCodeActivity = activity;
                // A true isReset posts to the reset endpoint and false to the continue endpoint;
                // for example, a reset flow posts to /user/reset-target-mail.
                String path = loginCodeActivity.isReset ? "/user/reset-target-mail" : "/user/mail-continue";
                String mail = loginCodeActivity.mail;
                if (mail == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mail");
                    throw null;
                }
                Pair pair = new Pair("mail", mail);
                CallbackHandler callbackHandler = new CallbackHandler(20, loginCodeActivity);
                ErrorLoggingLambda errorLoggingLambda = new ErrorLoggingLambda(19);
                ApiClient.request(path, x_2.G(pair), callbackHandler, errorLoggingLambda, 4);
                return;
        }
    }
}
