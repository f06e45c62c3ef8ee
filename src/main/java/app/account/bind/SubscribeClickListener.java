/*
 * Handles clicks on the subscription screen, with the code picking the button. Code 0 closes the
 * activity, code 1 opens the terms of service in a web dialog, and any other code starts a
 * purchase. A purchase needs non-blank text on the subscribe button and a logged-in user who is
 * not a guest. It then checks the installed WeChat API level and, when a paymentProductId is set,
 * clears orderId and asks the server to create a transaction; PaymentResponseHandler kind 1
 * handles the reply.
 */
package app.account.bind;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.zennodor.stay.R;
import com.zennodor.stay.ui.module.account.SubscribeActivity;
import com.zennodor.stay.ui.module.login.LoginStartActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import account.user.UserSession;
import api.ApiClient;
import app.callbacks.ErrorLoggingLambda;
import app.ui.dialog.DialogLauncher;
import app.web.BlockPageConfig;
import app.web.ViewUtils;
import app.webview2.WebViewDialogFragment;
import kotlin.jvm.internal.Intrinsics;
import collections.MapUtils;
import kotlin.Pair;
import databinding.ActivitySubscribeBinding;
import text.StringUtils;

public final class SubscribeClickListener implements View.OnClickListener {
    public final int action;
    public final SubscribeActivity activity;

    public SubscribeClickListener(SubscribeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        SubscribeActivity subscribeActivity = this.activity;
        switch (i) {
            case 0:
                int i5 = SubscribeActivity.DEFAULT_STATE;
                subscribeActivity.finish();
                return;
            case 1:
                int i6 = SubscribeActivity.DEFAULT_STATE;
                FragmentManager supportFragmentManager = subscribeActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                String string = subscribeActivity.getString(R.string.subscribe_term_of_service);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                // The dialog title comes from resources and the page address is a fixed string;
                // the 4, false, null and 24 arguments are passed as given.
                new DialogLauncher(subscribeActivity, supportFragmentManager, new WebViewDialogFragment(4, string, "https://app.example/terms-cn"), false, null, 24).show();
                return;
            default:
                int i7 = SubscribeActivity.DEFAULT_STATE;
                CharSequence text = ((ActivitySubscribeBinding) subscribeActivity.getBinding()).subscribeButton.getText();
                // Empty or whitespace-only button text makes the click do nothing.
                if (text == null || StringUtils.isBlank(text)) {
                    return;
                }
                boolean isLoggedIn = UserSession.getInstance().isLoggedIn();
                // A logged-in guest fails this check and is sent to login, just like a user who is
                // logged out.
                if (isLoggedIn && !UserSession.getInstance().isGuest()) {
                    IWXAPI iwxapi = subscribeActivity.wxApi;
                    if (iwxapi == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("wxapi");
                        throw null;
                    } else if (iwxapi.getWXAppSupportAPI() < 570425345) {
                        ViewUtils.showToastRes(R.string.wechat_update_notice);
                        return;
                    } else {
                        String str = subscribeActivity.paymentProductId;
                        if (str != null) {
                            // orderId is cleared before the request, so a status poll cannot pick
                            // up the previous transaction while the new one is being created.
                            subscribeActivity.orderId = null;
                            ApiClient.request("/payment/wechat-create-transaction", MapUtils.mapOfSingle(new Pair("product_identifier", str)), new PaymentResponseHandler(subscribeActivity, 1), new ErrorLoggingLambda(16), 4);
                            return;
                        }
                        // Without a paymentProductId the click does nothing and shows no message.
                        return;
                    }
                }
                // Not logged in (or guest): go to login first
                BlockPageConfig.blockEnabled = Boolean.TRUE;
                subscribeActivity.startActivity(new Intent(subscribeActivity, LoginStartActivity.class));
                return;
        }
    }
}
