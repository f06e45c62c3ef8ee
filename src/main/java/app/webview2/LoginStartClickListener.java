/*
 * Handles clicks on the login start screen with seven outcomes chosen by action. These are: close,
 * send a mail code, open LoginWebActivity with one of the LOGIN_TYPE values, try app-based auth
 * through IWXAPI with a web fallback, show the login modal sheet, or sign in as a guest. Only the
 * modal branch breaks out of the switch to reach dialogLauncher.show(); every other branch returns
 * directly.
 */
package app.webview2;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zennodor.stay.ui.module.login.LoginStartActivity;
import com.zennodor.stay.ui.module.login.LoginWebActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.ui.dialog.DialogLauncher;
import kotlin.jvm.internal.Intrinsics;
import account.user.UserSession;
import app.util.PathUtils;

public final class LoginStartClickListener implements View.OnClickListener {
    public final int action;
    public final LoginStartActivity activity;

    public LoginStartClickListener(LoginStartActivity loginStartActivity, int i) {
        action = i;
        activity = loginStartActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intent intent;
        DialogLauncher dialogLauncher;
        switch (action) {
            case 0:
                this.activity.finish();
                return;
            case 1:
                LoginStartActivity loginStartActivity = this.activity;
                loginStartActivity.sendMailCode();
                return;
            case 2:
                LoginStartActivity loginStartActivity2 = this.activity;
                intent = new Intent(loginStartActivity2, LoginWebActivity.class);
                intent.putExtra("LOGIN_TYPE", "apple_web");
                loginStartActivity2.startActivity(intent);
                return;
            case 3:
                LoginStartActivity loginStartActivity3 = this.activity;
                IWXAPI iwxapi = loginStartActivity3.wxApi;
                // wxApi must be initialized before this click; when it is unset, the helper throws
                // and no request is sent.
                if (iwxapi == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("wxapi");
                    throw null;
                }
                // When the app is not installed, no auth request is sent and LoginWebActivity
                // opens with the wechat_web login type instead.
                if (iwxapi.isWXAppInstalled()) {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    // state is built by PathUtils.join from the current time in milliseconds and
                    // the tag ST, so it changes from one request to the next.
                    req.state = PathUtils.join(System.currentTimeMillis(), "ST");
                    IWXAPI iwxapi2 = loginStartActivity3.wxApi;
                    if (iwxapi2 != null) {
                        iwxapi2.sendReq(req);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("wxapi");
                        throw null;
                    }
                }
                Intent intent2 = new Intent(loginStartActivity3, LoginWebActivity.class);
                intent2.putExtra("LOGIN_TYPE", "wechat_web");
                loginStartActivity3.startActivity(intent2);
                return;
            case 4:
                LoginStartActivity loginStartActivity4 = this.activity;
                intent = new Intent(loginStartActivity4, LoginWebActivity.class);
                intent.putExtra("LOGIN_TYPE", "google_app");
                loginStartActivity4.startActivity(intent);
                return;
            case 5:
                FragmentActivity loginStartActivity5 = this.activity;
                FragmentManager supportFragmentManager = loginStartActivity5.getSupportFragmentManager();
                // The launcher is assigned here and shown after the switch; this is the only
                // branch that ends with break.
                dialogLauncher = new DialogLauncher(loginStartActivity5, supportFragmentManager, new LoginModalFragment(), false, null, 24);
                break;
            default:
                LoginStartActivity loginStartActivity6 = this.activity;
                // loginAsGuest runs before handleLoginState(3); state 3 here differs from the 2
                // set after a server login in LoginResponseHandler and ResetMailResponseHandler.
                UserSession.getInstance().loginAsGuest();
                loginStartActivity6.handleLoginState(3);
                return;
        }
        dialogLauncher.show();
    }
}
