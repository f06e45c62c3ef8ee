/*
 * Handles the two server replies of the password screen, picked by action. Action 0 follows the
 * reset-mail request from InputPasswordClickListener. On a status from 200 to 399 whose redirect
 * equals code-validate, it opens LoginCodeActivity in reset mode, carrying the mail and any
 * mail_info map. The other action treats the reply as a login result: success copies the user
 * fields into UserSession and sets login state 2, while failure shows the server's msg and stops
 * the button's loading indicator.
 */
package app.webview2;

import G7.x_2;

import android.content.Intent;

import com.zennodor.stay.network.bean.STResponse;
import com.zennodor.stay.ui.module.login.InputPasswordActivity;
import com.zennodor.stay.ui.module.login.LoginCodeActivity;
import com.google.gson.internal.LinkedTreeMap;

import java.util.Map;

import databinding.LoginViewHolder;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import account.user.UserSession;
import app.web.ViewUtils;

public final class ResetMailResponseHandler implements Function1 {
    public final int action;
    public final InputPasswordActivity activity;

    public ResetMailResponseHandler(InputPasswordActivity inputPasswordActivity, int i) {
        action = i;
        activity = inputPasswordActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Both branches share the activity, the action and the response cast; a non-STResponse
        // argument fails at the cast before any branch runs.
        InputPasswordActivity inputPasswordActivity = activity;
        int i = action;
        STResponse sTResponse = (STResponse) obj;
        switch (i) {
            case 0: {
                int httpStatus = sTResponse.getHttpStatus();
                if (200 <= httpStatus && httpStatus < 400) {
                    Map<String, Object> biz = sTResponse.getBiz();
                    Object redirect;
                    if (biz != null) {
                        redirect = biz.get("redirect");
                    } else {
                        redirect = null;
                    }
                    // Intrinsics.areEqual is null-safe, so a missing or non-String redirect simply
                    // compares unequal and the success reply then does nothing.
                    if (Intrinsics.areEqual(redirect instanceof String ? (String) redirect : null, "code-validate")) {
                        Intent intent = new Intent(inputPasswordActivity, LoginCodeActivity.class);
                        // The mail comes from the activity, not from the reply, so it must already
                        // be set; if it is unset, the helper throws before the screen opens.
                        String mail = inputPasswordActivity.mail;
                        if (mail == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mail");
                            throw null;
                        }
                        intent.putExtra("EMAIL", mail);
                        intent.putExtra("IS_RESET", true);
                        Object obj6 = sTResponse.getBiz().get("mail_info");
                        // mail_info is added only when it is a gson LinkedTreeMap, passed as a
                        // Serializable extra; any other type or a missing entry leaves MAIL_INFO
                        // out of the intent.
                        LinkedTreeMap linkedTreeMap = obj6 instanceof LinkedTreeMap ? (LinkedTreeMap) obj6 : null;
                        if (linkedTreeMap != null) {
                            intent.putExtra("MAIL_INFO", linkedTreeMap);
                        }
                        inputPasswordActivity.startActivity(intent);
                    }
                } else {
                    // Any status outside 200 to 399, for example 401, lands here; this path only
                    // shows the message, unlike the login branch, which also stops the loading
                    // indicator.
                    Map<String, Object> server = sTResponse.getServer();
                    Object msg;
                    if (server != null) {
                        msg = server.get("msg");
                    } else {
                        msg = null;
                    }
                    String message = msg instanceof String ? (String) msg : null;
                    if (message != null) {
                        ViewUtils.showToast(message);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                int httpStatus = sTResponse.getHttpStatus();
                if (200 <= httpStatus && httpStatus < 400) {
                    UserSession companion = UserSession.getInstance();
                    Map<String, Object> biz2 = sTResponse.getBiz();
                    // Each field lookup re-reads getBiz() and tolerates a null map, so missing
                    // fields reach syncUser as null values instead of failing.
                    Object mainUserId = biz2 != null ? biz2.get("main_user_id") : null;
                    Pair pair = new Pair("main_user_id", mainUserId);
                    Map<String, Object> biz3 = sTResponse.getBiz();
                    Object userId = biz3 != null ? biz3.get("user_id") : null;
                    Pair pair2 = new Pair("user_id", userId);
                    Map<String, Object> biz4 = sTResponse.getBiz();
                    Object mail = biz4 != null ? biz4.get("mail") : null;
                    Pair pair3 = new Pair("mail", mail);
                    Map<String, Object> biz5 = sTResponse.getBiz();
                    Object nick = biz5 != null ? biz5.get("nick") : null;
                    Pair pair4 = new Pair("nick", nick);
                    Map<String, Object> biz6 = sTResponse.getBiz();
                    Object proType = biz6 != null ? biz6.get("pro_type") : null;
                    Pair pair5 = new Pair("pro_type", proType);
                    Map<String, Object> biz7 = sTResponse.getBiz();
                    Object type = biz7 != null ? biz7.get("type") : null;
                    Pair pair6 = new Pair("type", type);
                    Map<String, Object> biz8 = sTResponse.getBiz();
                    Object headImage = biz8 != null ? biz8.get("head_image") : null;
                    companion.syncUser(x_2.H(pair, pair2, pair3, pair4, pair5, pair6, new Pair("head_image", headImage)));
                    // State 2 is set only after the session holds the new user fields.
                    inputPasswordActivity.handleLoginState(2);
                } else {
                    Map<String, Object> server3 = sTResponse.getServer();
                    Object msg;
                    if (server3 != null) {
                        msg = server3.get("msg");
                    } else {
                        msg = null;
                    }
                    String message = msg instanceof String ? (String) msg : null;
                    if (message != null) {
                        ViewUtils.showToast(message);
                    }
                    // getBinding() is cast to LoginViewHolder, so the activity's binding must be
                    // that type; the loading indicator is cleared only on failure, and the success
                    // path does not touch it.
                    LoginViewHolder loginViewHolder = (LoginViewHolder) inputPasswordActivity.getBinding();
                    loginViewHolder.actionButton.hideLoading();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
