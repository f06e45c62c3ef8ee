package user;

import account.user.UserSession;

/**
 * The signed-in user as the old account screen names it: clearSession signs the user out (UserSession.logout
 * marks the user row inactive and posts UserDidLogout); clearCache drops the profile kept in memory.
 */
public final class UserManager {
    private static final UserManager instance = new UserManager();

    public static UserManager getInstance() {
        return instance;
    }

    public void clearSession() {
        UserSession.getInstance().logout();
    }

    public void clearCache() {
        UserSession session = UserSession.getInstance();
        session.nick = null;
        session.mail = null;
        session.headImage = null;
        session.userType = null;
    }
}
