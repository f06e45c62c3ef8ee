/*
 * Builds a deferred bind call. The constructor captures the six bind fields and the owning dialog,
 * and each call to invoke posts them as one form to the bind endpoint.
 */
package app.account.bind;

import api.ApiClient;
import app.callbacks.ErrorLoggingLambda;
import collections.MapUtils;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BindRequestAction implements Function0 {
    public final String bindType;
    public final String code;
    public final String idToken;
    public final String mail;
    public final String nick;
    public final String mailLoginUserId;
    public final AccountBindDialog fragment;

    public BindRequestAction(String bindType, String code, String idToken, String mail, String nick, String mailLoginUserId, AccountBindDialog fragment) {
        this.bindType = bindType;
        this.code = code;
        this.idToken = idToken;
        this.mail = mail;
        this.nick = nick;
        this.mailLoginUserId = mailLoginUserId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Each key pairs with the field of the same meaning, and the values go in exactly as
        // captured, with no null check here. Success goes to a UserCodeCallback on the dialog with
        // selector 6, and failure goes to an error logger with selector 12. The trailing 4 is
        // passed to ApiClient.request as given.
        ApiClient.request("/user/bind", MapUtils.mapOf(new Pair("bind_type", this.bindType), new Pair("code", this.code), new Pair("id_token", this.idToken), new Pair("mail", this.mail), new Pair("nick", this.nick), new Pair("mail_login_user_id", this.mailLoginUserId)), new UserCodeCallback(this.fragment, 6), new ErrorLoggingLambda(12), 4);
        // The result is Unit, which lets the object act as a Kotlin no-argument function; only the
        // two callbacks see how the request turned out.
        return Unit.INSTANCE;
    }
}
