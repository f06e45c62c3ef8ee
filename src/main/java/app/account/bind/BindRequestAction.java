package app.account.bind;

import api.ApiClient;
import app.callbacks.ErrorLoggingLambda;
import collections.MapUtils;
import core.Pair2;
import core.Unit;
import functions.EventFunction;

public final class BindRequestAction implements EventFunction {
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
        ApiClient.request("/user/bind", MapUtils.mapOf(new Pair2("bind_type", this.bindType), new Pair2("code", this.code), new Pair2("id_token", this.idToken), new Pair2("mail", this.mail), new Pair2("nick", this.nick), new Pair2("mail_login_user_id", this.mailLoginUserId)), new UserCodeCallback(this.fragment, 6), new ErrorLoggingLambda(12), 4);
        return Unit.INSTANCE;
    }
}
