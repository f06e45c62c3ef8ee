package account;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import account.user.UserSession;

/**
 * View model of OldAccountActivity. start() fills the profile rows from the signed-in user (UserSession);
 * userCode is "" until asked for, " " while the request runs (so repeated clicks wait) and then the
 * code the server gave (/user/user-code, see responses.ResponseCallbacks 13 and errors.ErrorCallbacks 2).
 */
public final class OldAccountViewModel extends ViewModel {
    public final ObservableField<String> nick = new ObservableField<>("");
    public final ObservableField<String> mail = new ObservableField<>("");
    public final ObservableField<String> userCode = new ObservableField<>("");

    public final void start() {
        UserSession session = UserSession.getInstance();
        nick.set(session.nick != null ? session.nick : "");
        mail.set(session.mail != null ? session.mail : "");
    }
}
