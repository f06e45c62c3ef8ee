/*
 * One callback type with three behaviors picked by action. Actions 0 and 1 take a server response
 * and treat any HTTP status from 200 up to but not including 400 as success. Action 0 moves a
 * code-verified mail user on to SetPasswordActivity, and action 1 copies the user fields into the
 * session and updates the start screen's login state. On failure, both show the server's msg as a
 * toast when it is a String. The remaining action reads a snapshot from an AtomicReference held in
 * target and writes connection and foreground values into a metadata object.
 */
package app.webview2;

import G7.x_2;

import android.content.Intent;

import com.zennodor.stay.network.bean.STResponse;
import com.zennodor.stay.ui.module.login.LoginCodeActivity;
import com.zennodor.stay.ui.module.login.LoginStartActivity;
import com.zennodor.stay.ui.module.login.SetPasswordActivity;
import com.umeng.commonsdk.UMConfigure;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.ruletag.OaidCallback;
import account.user.UserSession;
import app.web.ViewUtils;

public final class LoginResponseHandler implements Function1 {
    /**
     * Values 0 and 1 come from the two-argument constructor; the no-argument constructor fixes 2,
     * which selects the default branch.
     */
    public final int action;
    /**
     * Holds the login activity for actions 0 and 1. For the default branch it must hold an
     * AtomicReference, which no constructor here sets, so it has to be assigned after
     * construction.
     */
    public Object target;

    public LoginResponseHandler() {
        action = 2;
    }

    public LoginResponseHandler(BaseLoginFragment baseLoginFragment, int i) {
        action = i;
        target = baseLoginFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (action) {
            case 0: {
                STResponse sTResponse = (STResponse) obj;
                int httpStatus = sTResponse.getHttpStatus();
                // Success range check: for example, 204 or 302 continues, while 400 or 500 falls
                // through to the toast branch.
                if (200 <= httpStatus && httpStatus < 400) {
                    LoginCodeActivity loginCodeActivity = (LoginCodeActivity) target;
                    Intent intent = new Intent(loginCodeActivity, SetPasswordActivity.class);
                    String mail = loginCodeActivity.mail;
                    // If mail is unset, the helper throws before any intent is started.
                    if (mail == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mail");
                        throw null;
                    }
                    intent.putExtra("EMAIL", mail);
                    Map<String, Object> biz = sTResponse.getBiz();
                    Object token;
                    if (biz != null) {
                        token = biz.get("token");
                    } else {
                        token = null;
                    }
                    // token is passed on as a String or as null; a missing biz map, a missing key
                    // and a non-String value all give a null extra.
                    intent.putExtra("TOKEN", token instanceof String ? (String) token : null);
                    // Passes the code screen's isReset flag on unchanged.
                    intent.putExtra("IS_RESET", loginCodeActivity.isReset);
                    loginCodeActivity.startActivity(intent);
                } else {
                    Map<String, Object> server = sTResponse.getServer();
                    Object msg;
                    if (server != null) {
                        msg = server.get("msg");
                    } else {
                        msg = null;
                    }
                    // Only a String msg is shown; a missing server map or a value of another type
                    // means no toast.
                    String message = msg instanceof String ? (String) msg : null;
                    if (message != null) {
                        ViewUtils.showToast(message);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                STResponse sTResponse2 = (STResponse) obj;
                int httpStatus = sTResponse2.getHttpStatus();
                if (200 <= httpStatus && httpStatus < 400) {
                    UserSession companion = UserSession.getInstance();
                    Map<String, Object> biz = sTResponse2.getBiz();
                    // getBiz() is read again for each field and each lookup tolerates a null map,
                    // so a success reply without biz still calls syncUser, with every value null.
                    Object mainUserId = biz != null ? biz.get("main_user_id") : null;
                    Pair pair = new Pair("main_user_id", mainUserId);
                    Map<String, Object> biz2 = sTResponse2.getBiz();
                    Object userId = biz2 != null ? biz2.get("user_id") : null;
                    Pair pair2 = new Pair("user_id", userId);
                    Map<String, Object> biz3 = sTResponse2.getBiz();
                    Object mail = biz3 != null ? biz3.get("mail") : null;
                    Pair pair3 = new Pair("mail", mail);
                    Map<String, Object> biz4 = sTResponse2.getBiz();
                    Object nick = biz4 != null ? biz4.get("nick") : null;
                    Pair pair4 = new Pair("nick", nick);
                    Map<String, Object> biz5 = sTResponse2.getBiz();
                    Object proType = biz5 != null ? biz5.get("pro_type") : null;
                    Pair pair5 = new Pair("pro_type", proType);
                    Map<String, Object> biz6 = sTResponse2.getBiz();
                    Object type = biz6 != null ? biz6.get("type") : null;
                    Pair pair6 = new Pair("type", type);
                    Map<String, Object> biz7 = sTResponse2.getBiz();
                    Object headImage = biz7 != null ? biz7.get("head_image") : null;
                    // Seven key-value pairs go to x_2.H and the result goes to syncUser; each key
                    // matches the name of the reply field it was read from.
                    companion.syncUser(x_2.H(pair, pair2, pair3, pair4, pair5, pair6, new Pair("head_image", headImage)));
                    app.tabs2.BaseActivity loginStartActivity = (LoginStartActivity) target;
                    // handleLoginState(2) runs only after syncUser, so the session already holds
                    // the new user fields.
                    loginStartActivity.handleLoginState(2);
                    // Requests the device OAID through UMConfigure, and the result is delivered to
                    // an OaidCallback tagged REGISTER.
                    UMConfigure.getOaid(loginStartActivity, new OaidCallback(7, "REGISTER"));
                } else {
                    Map<String, Object> server2 = sTResponse2.getServer();
                    Object msg;
                    if (server2 != null) {
                        msg = server2.get("msg");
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
                s3.x_2 x_2Var = (s3.x_2) obj;
                // The current value is read once, and all three fields used below come from that
                // single snapshot.
                s3.i iVar = (s3.i) ((AtomicReference) target).get();
                int networkType = iVar.a;
                String connectionType;
                // The int in iVar.a maps to a connection type string: 1 wifi, 2 wired, 3 cell, 4
                // unavailable, 5 unknown.
                if (networkType == 1) {
                    connectionType = "wifi";
                } else if (networkType != 2) {
                    if (networkType != 3) {
                        if (networkType != 4) {
                            if (networkType != 5) {
                                throw null;
                            }
                            connectionType = "unknown";
                        } else {
                            connectionType = "unavailable";
                        }
                    } else {
                        connectionType = "cell";
                    }
                } else {
                    connectionType = "wired";
                }
                p1.e_2 metadata = x_2Var.k;
                metadata.t("net.host.connection.type", connectionType);
                String subtype = iVar.b;
                // Subtype and foreground are optional; a null value leaves that key unset instead
                // of writing null.
                if (subtype != null) {
                    metadata.t("net.host.connection.subtype", subtype);
                }
                Boolean inForeground = iVar.c;
                // The foreground flag goes straight into the LinkedHashMap behind metadata.a_5,
                // not through metadata.t like the two connection keys.
                if (inForeground != null) {
                    ((LinkedHashMap) metadata.a_5).put("bugsnag.app.in_foreground", inForeground);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
