package app.action;

/**
 * The sign-in platforms an account can bind. The order matters: the ordinal indexes the bind
 * lists of AccountBindDialog (bindList, ids, messageIds, iconIds) and picks the login flow in
 * bindAccount (0 = WeChat).
 */
public enum LoginType {
    WECHAT,
    APPLE,
    GOOGLE,
    MAIL
}
